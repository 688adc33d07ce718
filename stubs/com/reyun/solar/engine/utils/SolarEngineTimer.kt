// Stand-in for SolarEngine's timer util (com.reyun.solar.engine.utils.SolarEngineTimer); only its
// listener, which the app's merged TrackingHandler implements.
package com.reyun.solar.engine.utils

class SolarEngineTimer {
    interface TimerListener {
        fun onTimer(name: String?)
    }
}
