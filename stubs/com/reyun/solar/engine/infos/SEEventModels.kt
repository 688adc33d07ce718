// Stand-ins for the event models of com.reyun.solar.engine.infos (SolarEngine/Reyun analytics SDK, not
// served here): SECustomEventModel, SELoginEventModel, SEOrderEventModel, SEPurchaseEventModel, the
// events the app hands to SolarEngineManager.
package com.reyun.solar.engine.infos

import org.json.JSONObject

data class SECustomEventModel(
    val customEventName: String,
    val preEventData: JSONObject?,
    val customProperties: JSONObject?,
)

data class SELoginEventModel(
    val loginType: String,
    val loginStatus: String,
    val customProperties: JSONObject?,
)

data class SEOrderEventModel(
    val orderId: String,
    val payAmount: Double,
    val currencyType: String,
    val payType: String,
    val status: String,
    val customProperties: JSONObject?,
)

data class SEPurchaseEventModel(
    val orderId: String,
    val payAmount: Double,
    val currencyType: String,
    val payType: String,
    val productId: String,
    val productName: String,
    val productNum: Int,
    val payStatus: Int,
    val failReason: String,
    val customProperties: JSONObject?,
)
