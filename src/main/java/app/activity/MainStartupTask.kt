/*
 * Runs one startup coroutine chosen by [i]. Mode 0 observes session data only when a stored
 * preference is false. Modes 1 to 4 collect view-model flows with collectLatest. Any other value
 * collects the shared event flow.
 */
package app.activity

import app.gaid.AppDispatchers
import app.gaid.UserSession
import app.main.ActivityEventCollector
import app.main.HomeStateCollector
import app.prefs.PrefKeys
import com.dratedor.oversea.comic.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * Startup coroutines launched by [MainActivity]; [i] selects which one runs.
 */
internal class MainStartupTask(val activity: MainActivity, val i: Int): (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        when (i) {
            0 -> {
                // first() reads the preference once, so the observer is registered only if the
                // flag is false at this moment; a later change adds or removes nothing.
                if (!PrefKeys.prefFlow(false, "s_app_appsflyer_ad_go_comic").first()) {
                    UserSession.appsFlyerData.observe(activity, CallbackAdapter(0, ActivityAction(activity, 8)))
                }
            }
            1 -> activity.mainViewModel.state.collectLatest(StateCollector(2, 0, null))
            2 -> activity.homeViewModel.events.collectLatest(HomeStateCollector(activity, null, 4))
            // collectLatest cancels a coupon display still in progress when a newer coupon is
            // emitted.
            3 -> activity.couponViewModel.floatCoupon.collectLatest(CouponDisplayTask(0, activity))
            4 -> activity.couponViewModel.dialogCoupon.collectLatest(CouponDisplayTask(1, activity))
            else -> {
                // never returns: the shared flow is collected for the lifetime of the scope
                AppDispatchers.eventFlow.collect(ActivityEventCollector(activity, 1))
            }
        }
    }
}
