// Stand-in for com.reyun.solar.engine.SolarEngineConfig (SolarEngine/Reyun analytics SDK, not served
// here): the settings handed to SolarEngineManager.initialize.
package com.reyun.solar.engine

class SolarEngineConfig private constructor(val isDebugModel: Boolean, val fbAppID: String) {
    var attributionListener: OnAttributionListener? = null
        private set

    fun setOnAttributionListener(listener: OnAttributionListener) {
        attributionListener = listener
    }

    class Builder {
        private var debug = false
        private var fbAppID = ""

        fun isDebugModel(debug: Boolean) = apply { this.debug = debug }

        fun setFbAppID(id: String) = apply { fbAppID = id }

        fun build() = SolarEngineConfig(debug, fbAppID)
    }
}
