package com.dratedor.oversea.advertise.bytedance

import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig

import android.content.Context

import com.welbeno.common.const_.Const
import com.dratedor.oversea.comic.R

import org.json.JSONObject

object VolcanoEvent {
    fun init(context: Context) {
        InitConfig(
            "YOUR_APP_ID", // need to change AppId
            String.format("%s-%s", context.getString(R.string.appsflyer_dev_key), context.resources.getString(R.string.beta_version_name))
        ).let {
            it.setLogEnable(Const.IS_DEBUG)
            it
        }.let {
            // the default instance may only be initialized once: a second init call only logs an
            // assertion and leaves the first configuration in place.
            AppLog.init(context, it)
        }
    }

    fun logEvent(eventName: String, param: Map<String, Any>) {
        // If a put throws, the remaining entries are skipped but the event is still sent with
        // whatever was already added.
        AppLog.onEventV3(eventName, JSONObject().also {
            try {
                param.forEach { (t, u) ->
                    it.put(t, u)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
}
