// Stand-in for com.reyun.solar.engine.SolarEngineManager (SolarEngine/Reyun analytics SDK, not served
// here). The analytics and attribution service is not rebuilt: events are logged and dropped, init
// reports success, and attribution reports a failure at once, since there is nothing to attribute.
package com.reyun.solar.engine

import android.content.Context
import android.util.Log
import com.reyun.solar.engine.infos.SECustomEventModel
import com.reyun.solar.engine.infos.SELoginEventModel
import com.reyun.solar.engine.infos.SEOrderEventModel
import com.reyun.solar.engine.infos.SEPurchaseEventModel

class SolarEngineManager private constructor() {
    private var config: SolarEngineConfig? = null

    fun preInit(context: Context, appKey: String) {}

    fun initialize(context: Context, appKey: String, config: SolarEngineConfig, callback: OnInitializationCallback) {
        this.config = config
        callback.onInitializationCompleted(0)
        config.attributionListener?.onAttributionFail(NO_ATTRIBUTION)
    }

    fun track(event: SECustomEventModel) = log(event)

    fun trackAppLogin(event: SELoginEventModel) = log(event)

    fun trackPurchase(event: SEPurchaseEventModel) = log(event)

    fun trackOrder(event: SEOrderEventModel) = log(event)

    /** The signed-in account id (login), attached to later events by the real SDK. */
    var accountId: String? = null
        private set

    fun login(accountId: String) {
        this.accountId = accountId
    }

    /** The SDK's id for this install; the app saves it and sends it as a header. */
    fun getDistinctId(): String = installId

    private val installId by lazy { java.util.UUID.randomUUID().toString() }

    private fun log(event: Any) {
        if (config?.isDebugModel == true) Log.d("SolarEngine", "track $event")
    }

    companion object {
        /** The error code given to the attribution listener: no attribution service here. */
        const val NO_ATTRIBUTION = -1

        private val INSTANCE by lazy { SolarEngineManager() }

        @JvmStatic
        fun getInstance(): SolarEngineManager = INSTANCE
    }
}
