/*
 * Restores saved session values from preferences into UserSession at launch, then updates the
 * launcher state and logs the elapsed time in debug builds. loadLocalState checks the device-ID
 * update marker before reading the saved user, so a user saved before the marker existed is
 * discarded first. emitCoupon works on its own and sends a coupon to the local or regular coupon
 * flow depending on useLocal.
 */
package app.config

import android.os.SystemClock
import android.util.Log
import com.welbeno.common.const_.Const
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.User
import app.launcher.LauncherInitializer
import app.launcher.LauncherState
import app.prefs.preferenceFlow
import app.prefs.savePreference
import session.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 *    启动本地状态加载器
 *    页面描述：从偏好中恢复登录用户信息、渠道ID与名称、次日金币弹窗及订阅 SKU 加载标记等状态，
 *              首次启动时清空已存用户信息并写入首启标记
 */
internal class LauncherStateLoader(
    private val useLocal: Boolean,
    private val owner: ChannelViewModel,
) {

    /** 按标记将优惠券发射到对应事件流 */
    internal suspend fun emitCoupon(coupon: Coupon) {
        if (useLocal) {
            owner.localCouponFlow.emit(coupon)
        } else {
            owner.couponFlow.emit(coupon)
        }
    }

    /** 本地状态加载入口 */
    suspend fun loadLocalState(initializer: LauncherInitializer) {
        val keyUpdateDeviceId = initializer.updateDeviceIdKey
        val isDeviceIdUpdated = preferenceFlow(false, keyUpdateDeviceId).first()
        // This branch runs once: the saved user JSON is blanked before the marker under the
        // initializer's key is set to true, so later launches skip it.
        if (!isDeviceIdUpdated) {
            savePreference("s_app_user_info", "")
            savePreference(keyUpdateDeviceId, true)
        }

        val userInfoJson = preferenceFlow("", "s_app_user_info").first()
        // A parse failure is printed and treated as no user, so corrupt JSON does not stop the
        // rest of loading.
        UserSession.user = if (userInfoJson == null) {
            null
        } else {
            try {
                Gson().fromJson<User>(userInfoJson, object : TypeToken<User>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        UserSession.distinctId = preferenceFlow("", "seDistinctId").first()
        UserSession.channelId = preferenceFlow("", "s_app_se_channel_id").first()
        UserSession.channelName = preferenceFlow("", "s_app_se_channel_name").first()
        // This is posted after UserSession.user is assigned, so observers receive the restored
        // user or null.
        UserSession.userState.postValue(UserSession.user)
        UserSession.showNextDayGoldDialog = preferenceFlow(false, "s_app_is_show_next_day_gold_dialog").first()
        UserSession.needLoadSubscribeSku = preferenceFlow(false, "s_app_need_load_subscribe_sku").first()
        // update applies the copy atomically to the current state value.
        initializer.stateFlow.update { LauncherState.copy(it, false, false, false, false, false, 510) }
        // The elapsed time is measured from the initializer's start time on the elapsedRealtime
        // clock.
        val msg = "timeDebug launcher local state loaded, elapsed=" + (SystemClock.elapsedRealtime() - initializer.startTime) + "ms"
        if (Const.IS_DEBUG) {
            Log.d("Evrimex_Comic", msg)
        }
    }
}
