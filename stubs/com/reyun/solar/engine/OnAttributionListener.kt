// Stand-in for com.reyun.solar.engine.OnAttributionListener (SolarEngine/Reyun analytics SDK, not
// served here): told the install's attribution, or why there is none.
package com.reyun.solar.engine

import org.json.JSONObject

interface OnAttributionListener {
    fun onAttributionSuccess(attribution: JSONObject?)

    fun onAttributionFail(errorCode: Int)
}
