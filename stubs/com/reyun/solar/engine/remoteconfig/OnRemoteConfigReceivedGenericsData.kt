// Stand-in for SolarEngine's typed remote-config callback (com.reyun.solar.engine.remoteconfig.
// OnRemoteConfigReceivedGenericsData); SolarEngine is served by no registry.
package com.reyun.solar.engine.remoteconfig

fun interface OnRemoteConfigReceivedGenericsData<V> {
    fun onResult(value: V?)
}
