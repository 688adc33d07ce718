// Stand-in for com.bytedance.applog.AppLog (ByteDance/Volcano AppLog analytics, not served here). The
// analytics service is not rebuilt: init keeps the config once, events are logged and dropped.
package com.bytedance.applog

import android.content.Context
import android.util.Log
import org.json.JSONObject

object AppLog {
    private var config: InitConfig? = null

    /** Initialises the default instance; a second call only logs, as the SDK does. */
    @JvmStatic
    @Synchronized
    fun init(context: Context, config: InitConfig) {
        if (this.config != null) {
            Log.w("AppLog", "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")
            return
        }
        this.config = config
    }

    /** Reports one event; without init the event is dropped. */
    @JvmStatic
    fun onEventV3(event: String, params: JSONObject?) {
        // Here the event is only written to the debug log when logging is on, while the AppLog SDK
        // records the event and uploads it to its service.
        if (config?.isLogEnable() == true) Log.d("AppLog", "onEventV3 $event $params")
    }
}
