/*
 * Gathers app, device, session and attribution values into a Header, then copies each of them into
 * the HeaderConstant object. The values are read once, at the moment initHeader runs, and
 * HeaderConstant keeps them until the next call. A later change in UserSession, such as a new
 * access token, therefore shows up there only after initHeader is called again.
 * RetrofitClient.init calls it right after creating the API service.
 */
package com.dratedor.oversea.comic.api

import android.os.Build

import androidx.room.G_2

import com.welbeno.common.header.Header
import com.welbeno.common.header.HeaderConstant
import hash.Md5Util
import appinfo.AppVersionInfo
import app.gaid.DeviceInfo
import session.UserSession

import java.net.URLEncoder

object HeaderInit {

    private const val AppName = "Evrimex Comic"

    fun initHeader() {
        // The Android id is held in a local so it can be passed to Header and then copied out at
        // the end. The token argument falls back to an empty string when UserSession.user is null.
        val androidId = DeviceInfo.getAndroidId(G_2.m())
        // The arguments are positional and must follow Header's parameter order, since swapping
        // two String arguments still compiles. country, city and province fall back to "" when
        // null. Text values are URL-encoded so they stay ASCII, which header values require: "São
        // Paulo" becomes "S%C3%A3o+Paulo". The character-code field for "Evrimex Comic" is
        // "80,101,114,109,101,110,32,67,111,109,105,99".
        val header = Header(
            AppVersionInfo.getApplicationId(G_2.m()),
            AppVersionInfo.getVersionCode(G_2.m()),
            AppVersionInfo.getVersionName(G_2.m()), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE,
            DeviceInfo.getAppName((G_2.m())), "Android",
            Md5Util.md5(
                DeviceInfo.getAppName(
                    (G_2.m())
                ) + AppName
            ).toString(),
            UserSession.user?.accessToken ?: "", UserSession.deviceId, androidId,
            // 应用名的字符编码，逗号分隔
            AppName.toCharArray().joinToString(",") { it.code.toString() }, URLEncoder.encode(
                UserSession.installReferrer, "UTF-8"
            ),
            URLEncoder.encode(UserSession.country ?: "", "UTF-8"),
            URLEncoder.encode(UserSession.city ?: "", "UTF-8"),
            URLEncoder.encode(UserSession.province ?: "", "UTF-8"),
            UserSession.language, UserSession.distinctId, UserSession.gaid, UserSession.seChannelId,
            URLEncoder.encode(UserSession.seChannelName, "UTF-8"),
            URLEncoder.encode(UserSession.afMessage, "UTF-8"),
            URLEncoder.encode(UserSession.afChannel, "UTF-8"),
            URLEncoder.encode(UserSession.afStatus, "UTF-8"), UserSession.auditor
        )

        // with makes HeaderConstant the receiver, so each bare name on the left is one of its
        // properties. A Header field with no line here leaves HeaderConstant holding whatever it
        // had before.
        with(HeaderConstant) {
            applicationId = header.applicationId
            versionCode = header.versionCode
            versionName = header.versionName
            brand = header.brand
            model = header.model
            release = header.release
            channel = header.channel
            os = header.os
            md5 = header.md5
            token = header.token
            deviceId = header.deviceid
            appName = header.appName
            installReferrer = header.installReferrer
            country = header.country
            city = header.city
            prov = header.prov
            language = header.language
            distinctId = header.distinctId
            gAid = header.gaid
            seChannelId = header.SEChannelId
            seChannelName = header.SEChannelName
            afMessage = header.afMessage
            afChannel = header.afChannel
            afStatus = header.afStatus
            isAuditor = header.isAuditor
            // The this. is required because the local androidId shadows the property; without it
            // the line would assign to the local val and fail to compile.
            this.androidId = header.androidId
        }

    }
}
