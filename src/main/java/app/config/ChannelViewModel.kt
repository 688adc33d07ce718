/*
 * Loads the user's coupon in viewModelScope and sends it to one of two shared flows, chosen by the
 * caller. Failures go to LauncherErrorAction instead of either flow. refreshCoupon and loadCoupon
 * both call loadChannels. None of the flows replays, so a coupon emitted before the screen
 * collects is lost.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ComicApi
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Coupon
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The coupon view model of the launch, home and reader screens: it loads the user's coupon and
 * hands it on through its flows.
 */
class ChannelViewModel(val couponRepository: ComicApi) : BaseViewModel() {

    /** The coupon the home and reader screens show; null when there is none. */
    val couponFlow = MutableSharedFlow<Coupon?>()

    /** Whether the last coupon state change failed (ReadStateLambda's view-model kind). */
    val mutableError = MutableLiveData<Boolean>()

    /** Told when a channel step should report again (DeepLinkRetryCoroutine kind 1). */
    val errorEvent = MutableSharedFlow<Any?>()

    /** The coupon of a load that asked for the local flow. */
    val localCouponFlow = MutableSharedFlow<Coupon?>()

    /**
     * Loads the coupon into [localCouponFlow] when [useLocal], else into [couponFlow]; a failed
     * load sends null there.
     */
    fun loadChannels(useLocal: Boolean) {
        // Each call starts its own coroutine, so two quick calls may emit in either order.
        viewModelScope.launch {
            val coupon = try {
                // Any exception is passed to LauncherErrorAction with the same useLocal flag, and
                // return@launch skips the emit.
                CouponFetcher(this@ChannelViewModel).fetch()
            } catch (e: Exception) {
                LauncherErrorAction(useLocal, this@ChannelViewModel).run(e)
                return@launch
            }
            (if (useLocal) localCouponFlow else couponFlow).emit(coupon)
        }
    }

    /** Reloads the coupon (on coming back to the foreground), into [couponFlow] unless [useLocal]. */
    fun refreshCoupon(useLocal: Boolean) {
        loadChannels(useLocal)
    }

    /** Loads the coupon into [couponFlow] (the home page, on showing or resuming). */
    fun loadCoupon() {
        loadChannels(false)
    }
}
