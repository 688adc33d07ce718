// Stand-in for com.reyun.solar.engine.DeepLinkCallBack (SolarEngine SDK, not served here): the callback
// that is handed a deep link's source and info; platform.TabConfigStrategy implements it.
package com.reyun.solar.engine

import com.reyun.solar.engine.infos.DeeplinkInfo

interface DeepLinkCallBack {
    fun onReceived(dlSource: Int, dlData: DeeplinkInfo?)
}
