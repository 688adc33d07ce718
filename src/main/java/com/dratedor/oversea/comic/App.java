/*
 * Application class that prepares app-wide services and supplies Coil's image loader. The static
 * initializer runs once, when the class is loaded and before any instance exists: it calls
 * DccApplication.initDcc and installs RefreshCreator as the default SmartRefreshLayout header and
 * footer creator. Each instance builds a coroutine scope. Because the class implements
 * ImageLoaderFactory, Coil can obtain its loader by calling newImageLoader.
 */
package com.dratedor.oversea.comic;

import amimo.dcc.DccApplication;

import android.content.Context;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import coil.util.DebugLogger;

import coil.ImageLoaderFactory;
import coil.ImageLoader;

import java.util.concurrent.atomic.AtomicBoolean;

import coil.request.CachePolicy;

import kotlinx.coroutines.CoroutineDispatcher;

import app.startup.AppBootstrap;
import app.startup.CacheFactory;
import startup.RefreshCreator;

public final class App extends AppBootstrap implements ImageLoaderFactory {

    public static App instance;
    public Context context;
    public final Class launcherClass = LauncherActivity.class;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final CoroutineScope appScope;

    static {
        DccApplication.initDcc();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshCreator());
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new RefreshCreator());
    }

    public App() {
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The scope uses a plain Job rather than a SupervisorJob, so a failing child cancels the
        // scope and its siblings. Main.immediate runs work at once when the caller is already on
        // the main thread, without posting it again.
        appScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
    }


    public final ImageLoader newImageLoader() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.logger(new DebugLogger());
        CachePolicy enabled = CachePolicy.ENABLED;
        // Memory and disk caching are both on.
        builder.memoryCachePolicy(enabled);

        // The factory built with 0 is handed to the memory-cache slot. The one built with 1 goes
        // to the disk-cache slot, so the number picks which cache it serves.
        builder.memoryCache((Function0) new CacheFactory(this, 0));

        builder.diskCachePolicy(enabled);

        builder.diskCache((Function0) new CacheFactory(this, 1));
        // Same options with the third flag (respectCacheHeaders) switched off
        builder.respectCacheHeaders(false);


        // Each call builds a new loader from these settings, so the caller must keep the result to
        // share its caches.
        return builder.build();
    }

}
