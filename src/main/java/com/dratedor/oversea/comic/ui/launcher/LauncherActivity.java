package com.dratedor.oversea.comic.ui.launcher;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.activity.MultiScreenActivity;

import app.auth2.PayViewModel;

import app.config.ChannelViewModel;
import app.config.LauncherStateLoader;
import app.launcher.LauncherInitializer;
import app.launcher.LauncherStartCoroutineKt;
import app.launcher.LauncherState;
import app.launcher.LauncherStep;
import app.launcher.LauncherViewModelSupplier;
import app.launcher.StartupWaitCoroutineKt;
import app.launcher.TimedInitJob;
import app.ui.binding.ActivityLauncherBinding;

import com.dratedor.oversea.comic.model.Config;
import com.dratedor.oversea.comic.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import session.UserSession;

/**
 * The launch screen: shows the loading animation, loads the saved state, runs the timed
 * attribution steps, fetches the config (a first try and three retries), signs in as a guest or
 * refreshes the saved user, then opens MainActivity. A start that fails shows a retry line.
 */
public final class LauncherActivity extends MultiScreenActivity {

    public static final int INITIAL_CODE = 0;

    public int retryCount;

    public boolean navigated;

    public ViewModelLazy binding;
    public ViewModelLazy viewModelHolder;

    public LauncherInitializer launcherInitializer;
    public PayViewModel viewModel;
    public boolean hasStartedLauncher;
    public ActivityLauncherBinding screen;

    public LauncherActivity() {
        super(1);
    }

    /** Set by the one-time injection (ActivityLaunchListener kind 1). */
    public boolean injected;

    @Override
    public final ViewBinding y() {
        screen = ActivityLauncherBinding.inflate(getLayoutInflater());
        return screen;
    }

    @Override
    public final void z() {
        // The view models come through the activity's store and factory (LauncherViewModelSupplier
        // kinds 1/0/2 for the start state, 4/3/5 for the sign-in).
        binding = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherInitializer.class),
                new LauncherViewModelSupplier(this, 1), new LauncherViewModelSupplier(this, 0),
                new LauncherViewModelSupplier(this, 2));
        viewModelHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PayViewModel.class),
                new LauncherViewModelSupplier(this, 4), new LauncherViewModelSupplier(this, 3),
                new LauncherViewModelSupplier(this, 5));
        launcherInitializer = (LauncherInitializer) binding.getValue();
        viewModel = D();
        screen.retryText.setOnClickListener(v -> E());
    }

    @Override
    public final void A() {
        LauncherInitializer initializer = launcherInitializer;
        initializer.setStartTime(SystemClock.elapsedRealtime());
        // Sign-in results: 0 a refresh of the saved user, 1 a sign-in.
        collect(viewModel.getDeepLinkStore(), new LauncherStep(this, 0));
        collect(viewModel.getLoginDeepLinkStore(), new LauncherStep(this, 1));
        // The config for the whole app; null comes after the last retry failed.
        collect(initializer.getConfigChannel(), (value, continuation) -> {
            if (value != null) {
                UserSession.setConfig((Config) value);
            }
            return Unit.INSTANCE;
        });
        collect(initializer.getStateFlowCollector(), (value, continuation) -> {
            LauncherState state = (LauncherState) value;
            // Once the saved state is loaded, report whether it held a user.
            if (state.localStateIsOver && !state.userIsOver) {
                initializer.reportUserResult(UserSession.getUser() != null);
            }
            if (state.configIsOver && !state.configIsSuccess) {
                screen.retryText.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        });
        // Waits for the state, then signs in (startWhenReady).
        launch((scope, continuation) -> LauncherStartCoroutineKt.observeLifecycle(this, continuation));
        ChannelViewModel channel = new ViewModelProvider(this).get(ChannelViewModel.class);
        launch((scope, continuation) -> new LauncherStateLoader(true, channel).loadLocalState(initializer, continuation));
        for (int kind = 0; kind < 3; kind++) {
            TimedInitJob job = new TimedInitJob(kind, initializer);
            launch((scope, continuation) -> job.run(continuation));
        }
        launch((scope, continuation) -> StartupWaitCoroutineKt.waitForStartupTimeout(initializer, continuation));
        launch((scope, continuation) -> StartupWaitCoroutineKt.requestConfigWhenReady(initializer, continuation));
        viewModel.getPrepareReady().setValue(true);
    }

    @Override
    public final void w() {
        viewModel.getStartReady().setValue(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /** Retry after a failed start: the config first, then the sign-in. */
    public final void E() {
        retryCount++;
        screen.retryText.setVisibility(View.GONE);
        LauncherState state = launcherInitializer.getStateFlowCollector().getValue();
        if (!state.configIsSuccess) {
            launcherInitializer.startInitFlow(0);
        } else if (UserSession.getUser() == null) {
            viewModel.startAsGuest();
        } else {
            viewModel.startAsUser();
        }
    }

    /**
     * Static and native, so the launcher instance is passed explicitly with force and reason.
     * force is the sign-in result; reason names the step ("刷新" refresh, "登录" sign-in).
     */
    public static final void C(LauncherActivity launcher, boolean force, String reason) {
        if (!force) {
            launcher.screen.retryText.setVisibility(View.VISIBLE);
            return;
        }
        if (launcher.navigated) {
            return;
        }
        launcher.navigated = true;
        Intent intent = new Intent(launcher, MainActivity.class);
        if (launcher.getIntent().getExtras() != null) {
            intent.putExtras(launcher.getIntent().getExtras());
        }
        launcher.startActivity(intent);
        launcher.finish();
    }

    public final PayViewModel D() {
        return (PayViewModel) viewModelHolder.getValue();
    }

    private void launch(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
    }

    private void collect(Flow<?> flow, FlowCollector<Object> collector) {
        launch((scope, continuation) -> flow.collect(collector, continuation));
    }
}
