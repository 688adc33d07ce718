/*
 * Reports app events (custom events, a Facebook deferred deep link sent as a login, orders and
 * purchases) to the SolarEngine SDK and runs its one-time setup, which also resolves an
 * attribution channel. init loads any saved channel from preferences, then configures and
 * initializes the SDK on the main thread, registering an attribution listener only when no channel
 * is stored. Attribution ends through notifyAttributionFinished after listener success or failure,
 * SDK init failure, an exception or a timeout, and only the first of these counts. Ending it sets
 * AppDispatchers.attributionDone and runs the callbacks queued by getAttributionParams.
 */
package com.dratedor.oversea.advertise.solarengine

import android.content.Context
import android.util.Log
import appstate.AppDispatchers
import session.UserSession
import com.dratedor.oversea.comic.R
import com.welbeno.common.const_.Const
import com.reyun.solar.engine.OnAttributionListener
import com.reyun.solar.engine.SolarEngineConfig
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.infos.SECustomEventModel
import com.reyun.solar.engine.infos.SELoginEventModel
import com.reyun.solar.engine.infos.SEOrderEventModel
import com.reyun.solar.engine.infos.SEPurchaseEventModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import prefs.PrefKeys
import java.util.concurrent.atomic.AtomicBoolean

object SolarEngineEvent {

    private const val LOGIN_TYPE_FACEBOOK = "facebook"
    private const val LOGIN_STATUS_SUCCESS = "success"
    private const val DEFERRED_DEEP_LINK_KEY = "deferred_deep_link"
    /**
     * If no result has arrived 10000 ms (10 s) after init starts, attribution is ended as a
     * failure.
     */
    private const val SE_ATTRIBUTION_TIMEOUT_MS = 10000L  // 10秒超时

    /**
     * The SupervisorJob keeps a failing child, such as a preference write, from cancelling the
     * timeout or other children of this scope.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Set once and never reset, so together with attributionSuccess it lets getAttributionParams
     * answer callers that arrive after attribution has ended.
     */
    private var attributionFinished = false

    private var attributionSuccess = false
    /**
     * Callbacks waiting for the attribution result; notifyAttributionFinished empties this list.
     */
    private val attributionCallbacks = mutableListOf<(Boolean) -> Unit>()
    /**
     * Only the call that flips this from false to true launches the setup coroutine.
     */
    private val initStarted = AtomicBoolean(false)

    /**
     * SE 归因流程结束时调用：
     * - 无论成功还是失败都通知所有注册的回调
     */
    @Synchronized
    private fun notifyAttributionFinished(success: Boolean) {
        // Later calls do nothing, so a timeout that fires after a listener success cannot
        // overwrite true with false.
        if (attributionFinished) return
        attributionFinished = true
        attributionSuccess = success
        AppDispatchers.attributionDone.value = true
        // Callbacks run from a copied list after the queue is cleared, under the same lock. A
        // callback that calls getAttributionParams sees attributionFinished true and is answered
        // at once instead of being queued.
        attributionCallbacks.toList().also { attributionCallbacks.clear() }.forEach { it(success) }
    }



    /**
     * Copies params into event properties. If one put throws, the remaining entries are skipped,
     * but the event is still tracked with the entries copied so far.
     */
    fun customEvent(eventName: String, params: Map<String, Any?>) {
        var eventProperties = JSONObject()
        try {
            params.forEach {
                eventProperties.put(it.key, it.value)
            }
        } catch (ex: Exception) {
            Log.e("Evrimex_Comic", "SolarEngine customEvent error: $ex")
        }
        Log.i("Evrimex_Comic", "SolarEngine event $eventName: $eventProperties")
        val customEventModel = SECustomEventModel(
            eventName,
            JSONObject(),
            eventProperties
        )
        SolarEngineManager.getInstance().track(customEventModel)
    }


    /**
     * Sends the deep link value as a successful Facebook-type login event under the
     * deferred_deep_link property.
     */
    fun onFacebookDeferredDeepLinkLogin(value: String) {
        // 以登录事件上报 Facebook 延迟深链
        val loginProperties = JSONObject()
        loginProperties.put(DEFERRED_DEEP_LINK_KEY, value)
        Log.i(
            "Evrimex_Comic",
            "SolarEngine event login: loginType=$LOGIN_TYPE_FACEBOOK, value=$value"
        )
        val loginEventModel = SELoginEventModel(
            LOGIN_TYPE_FACEBOOK,
            LOGIN_STATUS_SUCCESS,
            loginProperties
        )
        SolarEngineManager.getInstance().trackAppLogin(loginEventModel)
    }


    @Synchronized
    fun getAttributionParams(onFinished: (Boolean) -> Unit) {
        if (UserSession.seChannelId.isNotEmpty() || attributionFinished) {
            onFinished(UserSession.seChannelId.isNotEmpty() || attributionSuccess)
        } else {
            attributionCallbacks.add(onFinished)
        }
    }

    fun init(context: Context) {
        // A repeat call only re-signals attributionDone when a result is already known, so
        // observers that were reset can see it again.
        if (!initStarted.compareAndSet(false, true)) {
            // 已初始化：若归因已有结果，再通知一次
            if (UserSession.seChannelId.isNotEmpty() || attributionFinished) {
                AppDispatchers.attributionDone.value = true
            }
            return
        }
        ioScope.launch {
            try {
                val appContext = context.applicationContext
                // 归因超时兜底
                launch {
                    delay(SE_ATTRIBUTION_TIMEOUT_MS)
                    if (!attributionFinished) {
                        Log.i(
                            "Evrimex_Comic",
                            "SolarEngine attribution timeout: ${SE_ATTRIBUTION_TIMEOUT_MS}ms"
                        )
                        notifyAttributionFinished(false)
                    }
                }
                // 先从本地读取已保存的渠道信息
                UserSession.seChannelId = PrefKeys.getStringFlow("", "s_app_se_channel_id").first()
                UserSession.seChannelName = PrefKeys.getStringFlow("", "s_app_se_channel_name").first()

                // The SDK's preInit, configuration and initialize calls all run on the main
                // thread, after the saved channel has been loaded.
                withContext(Dispatchers.Main) {
                    SolarEngineManager.getInstance().preInit(appContext, "YOUR_SOLAR_ENGINE_APP_KEY")
                    // 配置
                    val seConfig = SolarEngineConfig.Builder()
                        .isDebugModel(Const.IS_DEBUG)
                        .setFbAppID(appContext.getString(R.string.facebook_app_id)) // 配置 Facebook 的 Application ID
                        .build()

                    // 本地没有渠道信息时注册归因监听
                    if (UserSession.seChannelId.isEmpty()) {
                        seConfig.setOnAttributionListener(object : OnAttributionListener {
                            override fun onAttributionSuccess(attribution: JSONObject?) {
                                Log.i(
                                    "Evrimex_Comic",
                                    "SolarEngine onAttributionSuccess: attribution = $attribution"
                                )
                                // 拿到归因结果立即写入内存 + 异步持久化
                                var success = false
                                if (attribution != null) {
                                    try {
                                        // getString throws when a key is missing. The catch then
                                        // leaves success false, so attribution ends as a failure.
                                        val chId = attribution.getString("channel_id")
                                        val chName = attribution.getString("channel_name")
                                        UserSession.seChannelId = chId
                                        UserSession.seChannelName = chName
                                        UserSession.channelReady.postValue(true)
                                        success = true
                                        // Persisting the channel lets the next launch load it and
                                        // skip the listener.
                                        ioScope.launch {
                                            PrefKeys.putString("s_app_se_channel_id", chId)
                                            PrefKeys.putString("s_app_se_channel_name", chName)
                                        }
                                    } catch (ex: Exception) {
                                        Log.e("Evrimex_Comic", "SolarEngine attribution parse error")
                                    }
                                }
                                notifyAttributionFinished(success)
                            }

                            override fun onAttributionFail(errorCode: Int) {
                                Log.i("Evrimex_Comic", "SolarEngine onAttributionFail: errorCode = $errorCode")
                                notifyAttributionFinished(false)
                            }
                        })
                    } else {
                        UserSession.channelReady.postValue(true)  // 内存已有渠道数据，直接完成归因
                        notifyAttributionFinished(true)
                    }
                    // 初始化
                    SolarEngineManager.getInstance().initialize(
                        appContext,
                        "YOUR_SOLAR_ENGINE_APP_KEY",
                        seConfig
                    ) { code ->
                        if (code == 0) {
                            Log.i("Evrimex_Comic", "SolarEngine init Success")
                        } else {
                            Log.i("Evrimex_Comic", "SolarEngine init Failed, code = $code")
                            notifyAttributionFinished(false)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception during setup, including a preference read, ends attribution as a
                // failure so waiting callers are not left pending.
                Log.e("Evrimex_Comic", "SolarEngine init exception: ${e.message}")
                notifyAttributionFinished(false)
            }
        }

    }

    /**
     * Each value is read through toString(), so a missing key becomes the text "null". price must
     * parse as a number, for example "4.99" becomes 4.99. Only comicId is sent as an extra
     * property, and the two fixed arguments are both 1.
     */
    @Throws(JSONException::class)
    fun onPaySuccess(params: Map<String, Any?>) {
        val orderId = params["orderId"].toString()
        val productName = params["productName"].toString()
        val paymentType = params["payType"].toString()
        val amount = params["price"].toString().toDouble()
        val currencyType = params["currency"].toString()
        val comicId = params["comicId"].toString()
        Log.i("Evrimex_Comic", "SolarEngine event onPay:amount = $amount, currency = $currencyType")
        val properties = JSONObject()
        properties.put("comicId", comicId)
        val purchaseModel = SEPurchaseEventModel(
            orderId,
            amount,
            currencyType,
            paymentType,
            "",
            productName,
            1,
            1,
            "",
            properties
        )
        SolarEngineManager.getInstance().trackPurchase(purchaseModel)
    }

    /**
     * Only orderId and price are read from params, and the currency is always sent as USD.
     */
    fun createOrder(params: Map<String, Any?>) {
        val orderId = params["orderId"].toString()
        val currencyType = "USD"
        val amount = params["price"].toString().toDouble()
        Log.i(
            "Evrimex_Comic",
            "SolarEngine event createOrder:orderId = $orderId, amount = $amount, currency = $currencyType"
        )
        val orderModel = SEOrderEventModel(
            orderId,
            amount,
            currencyType,
            "",
            "",
            JSONObject()
        )
        SolarEngineManager.getInstance().trackOrder(orderModel)
    }
}
