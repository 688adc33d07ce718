// Stand-in for com.reyun.solar.engine.infos.DeeplinkInfo (SolarEngine SDK, not served here): the deep
// link's info, passed through unread.
package com.reyun.solar.engine.infos

open class DeeplinkInfo
