/*
 * Settings and switches read from JSON through Gson; onlineCustomer and ipRegular keys map to
 * differently named properties.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class Config(
    var adStatus: Int = 0,

    // 激励视频
    var incentiveVideoAdSwitch: Int = 0,

    // 开屏广告(闪屏)
    var screenAdSwitch: Int = 0,

    var screenAd: Long = 30L,

    var weekVip: Boolean = false,

    var version: Version? = null,
    var welfare: Int = 0,
    var taskCenterSwitch: Int = 0,
    var waitingAreaFree: Int = 0,
    var coupon: Int = 0,

    @SerializedName("onlineCustomer")
    var contactUrl: String? = null,

    @SerializedName("ipRegular")
    var ip: IPLocation? = null,

    var inviteCodeList: List<String> = emptyList(),

    var welfareImage: String? = "",

    var reportIssue: ReportIssue? = null,

    var newBookSwitch: Int = 0,
)
