package com.dratedor.oversea.comic;

import amimo.dcc.DccApplication;

import android.content.Context;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity;

import contextutil.ContextOps;

import app.syrinor.AppDispatchers;
import app.syrinor.CoroutineLauncher;
import coroutine.JobHandle;

import decode.OrientationPolicy;

import dispatch.AppScope;
import dispatch.MainDispatcherHolder;

import fonts.FontConfig;

import imageloading.ImageLoaderProvider;
import imageloading.ImagePipeline;
import imageloading.ImagePipelineBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

import lazyutil.LazyValues;

import options.LoaderOptions;

import request.CacheMode;
import request.RequestDefaults;

import scheduling.DispatcherHolder;

import app.startup.AppBootstrap;
import app.startup.CacheFactory;
import startup.RefreshCreator;

public final class App extends AppBootstrap implements ImageLoaderProvider {

    public static App instance;
    public Context context;
    public final Class launcherClass = LauncherActivity.class;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AppScope appScope;

    static {
        // Runs once when the class loads, before any instance is constructed, so the refresh
        // header and footer defaults are in place before any layout is created.
        DccApplication.initDcc();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshCreator());
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new RefreshCreator());
    }

    public App() {
        // The scope combines a fresh job with the main dispatcher's immediate variant.
        JobHandle job = CoroutineLauncher.createJob();
        DispatcherHolder defaultDispatcher = AppDispatchers.defaultDispatcher;
        appScope = CoroutineLauncher.createScope(ContextOps.combine(job, MainDispatcherHolder.dispatcher.immediate));
    }


    /**
     * Builds the image pipeline with lazily created memory and disk caches, so neither cache is
     * constructed until first used.
     */
    public final ImagePipeline buildConfig() {
        ImagePipelineBuilder builder = new ImagePipelineBuilder(this);
        builder.fontConfig = new FontConfig();
        CacheMode enabled = CacheMode.ENABLED;
        // The defaults are copied twice with different numeric arguments; the second copy builds
        // on the result of the first, so keep this order.
        builder.defaults = RequestDefaults.copy(builder.defaults, 28671);

        // CacheFactory mode 0 supplies the memory cache and mode 1 supplies the disk cache.
        builder.memoryCache = LazyValues.create(new CacheFactory(this, 0));

        builder.defaults = RequestDefaults.copy(builder.defaults, 24575);

        builder.diskCache = LazyValues.create(new CacheFactory(this, 1));
        // The current options are read field by field so that only the third constructor argument
        // changes when the options are rebuilt.
        LoaderOptions config = builder.options;
        boolean addLastModified = config.addLastModifiedToCacheKey;
        boolean networkObserverEnabled = config.networkObserverEnabled;
        int parallelism = config.bitmapParallelism;
        OrientationPolicy orientationPolicy = config.orientationPolicy;

        // Same options with the third flag switched off
        builder.options = new LoaderOptions(addLastModified, networkObserverEnabled, false, parallelism, orientationPolicy);


        return builder.build();
    }

}
