// Stand-in for SolarEngine's dependency config (com.reyun.solar.engine.core.DependencyConfigManager):
// a config key whose timer fired is recorded with the timer's name.
package com.reyun.solar.engine.core

class DependencyConfigManager {
    val timedOut = HashMap<String, String?>()

    companion object {
        @JvmStatic
        fun a(manager: DependencyConfigManager, key: String, name: String?) {
            manager.timedOut[key] = name
        }
    }
}
