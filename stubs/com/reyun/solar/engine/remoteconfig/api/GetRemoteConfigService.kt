// Stand-in for SolarEngine's remote-config request service (com.reyun.solar.engine.remoteconfig.api.
// GetRemoteConfigService; the tree's copy stays out of the build, SDK-internal): no remote-config
// server is reached, so a request answers with what was set locally or else its default value.
package com.reyun.solar.engine.remoteconfig.api

import com.reyun.solar.engine.remoteconfig.OnRemoteConfigReceivedGenericsData

class GetRemoteConfigService {
    /** Values set on this device, by parameter key. */
    val localValues = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <V> requestRemoteConfig(paramKey: String?, defaultValue: V?, callBack: OnRemoteConfigReceivedGenericsData<V>?) {
        val value = if (paramKey != null && localValues.containsKey(paramKey)) localValues[paramKey] as V? else defaultValue
        callBack?.onResult(value)
    }
}
