// Stand-in for the SDK-internal com.reyun.solar.engine.core.SolarEngine (SolarEngine SDK, not served
// here), with the one member platform.TabConfigStrategy's DeepLinkCallBack branch calls. Attribution is not
// rebuilt: the received deep link is logged.
package com.reyun.solar.engine.core

import android.util.Log
import com.reyun.solar.engine.infos.DeeplinkInfo

object SolarEngine {
    /** Takes a deep link the SDK received, with its source. */
    @JvmStatic
    fun a(dlSource: Int, dlData: DeeplinkInfo?) {
        Log.d("SolarEngine", "deep link from source $dlSource: $dlData")
    }
}
