// Stand-in for com.bytedance.applog.InitConfig (ByteDance/Volcano AppLog analytics, not served here):
// the settings the app hands to AppLog.init.
package com.bytedance.applog

class InitConfig(val aid: String, val channel: String) {
    private var logEnable = false

    fun setLogEnable(enable: Boolean) {
        logEnable = enable
    }

    fun isLogEnable(): Boolean = logEnable
}
