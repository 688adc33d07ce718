/*
 * Holds a user's account, VIP, token and reward fields, read from JSON by Gson with SerializedName
 * mapping keys like isvip and access_token.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

/**
 * Most fields are var and can be reassigned after parsing, while popupType and waitingAreaFree are
 * val. Every field has a default, so leaving out an argument gives an empty string or zero, except
 * sex, which defaults to 1. Flags such as isVip and autoBuy are Int, not Boolean.
 */
data class User(
        var id: String = "",
        @SerializedName("username")
        var userName: String = "",
        var mobile: String = "",
        var status: Int = 0,
        @SerializedName("isvip")
        var isVip: Int = 0,
        @SerializedName("vipstime")
        var vipStartTime: String = "",
        @SerializedName("vipetime")
        var vipExpiredTime: String = "",
        var sex: Int = 1,
        @SerializedName("cover_img")
        var coverImg: String = "",
        @SerializedName("refresh_token")
        var refreshToken: String = "",
        @SerializedName("access_token")
        var accessToken: String = "",
        @SerializedName("idnumber")
        var idNumber: String = "",
        var token: String = "",
        var thumb: String = "",
        @SerializedName("ispassword")
        var isPassword: Int = 0,
        var type: Int = 0,
        var isNewUser: Int = 0,
        var sign: String = "",
        var score: Int = 0,
        @SerializedName("auto_buy")
        var autoBuy: Int = 0,
        var todaySign: Int = 0,
        var watchAdUnlockChapterCount: Int = 0,
        var taskRewardNotReceived: Int = 0,
        var isTourist: Int = 0,
        var jointMember: String = "",
        var privacyMode: Int = 0,
        val popupType: Int = 0,
        var isSubscriberVip: Int = 0,
        val waitingAreaFree: Int = 0
)
