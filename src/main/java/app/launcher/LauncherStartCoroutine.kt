/*
 * Starts the launcher once, after the view model's prepareReady and then startReady flows emit
 * true and the shared launcher state is complete. The prepareReady collector runs
 * collectStartReady inside its own lambda, so it does not handle its next value until that inner
 * collect returns.
 */
package app.launcher

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dratedor.oversea.comic.api.HeaderInit
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import session.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// Waits until the launcher state is complete, then starts the launcher once.
internal suspend fun LauncherActivity.startWhenReady() {
    launcherInitializer.stateFlowCollector.first { it.isReady && it.hasConfig && (it.isLoggedIn || it.isInit) }
    // The flag stops a second start when startReady emits true again after a start.
    if (!hasStartedLauncher) {
        hasStartedLauncher = true
        HeaderInit.initHeader()
        // A missing session user selects the guest start, otherwise the user start.
        if (UserSession.user == null) {
            viewModel.startAsGuest()
        } else {
            viewModel.startAsUser()
        }
    }
}

internal suspend fun LauncherActivity.collectStartReady() {
    viewModel.startReady.collect {
        if (it) {
            startWhenReady()
        }
    }
}

internal suspend fun LauncherActivity.collectPrepareReady() {
    viewModel.prepareReady.collect {
        if (it) {
            collectStartReady()
        }
    }
}

internal suspend fun LauncherActivity.observeLifecycle() {
    // CREATED as the target state keeps the block running from onCreate until onDestroy.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            collectPrepareReady()
        }
    }
}
