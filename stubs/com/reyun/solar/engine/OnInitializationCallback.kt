// Stand-in for com.reyun.solar.engine.OnInitializationCallback (SolarEngine/Reyun analytics SDK, not
// served here): told the init result, 0 on success.
package com.reyun.solar.engine

fun interface OnInitializationCallback {
    fun onInitializationCompleted(code: Int)
}
