package com.dratedor.oversea.advertise.bytedance

import M2.a
import M2.e

import S2.h

import android.content.Context
import android.text.TextUtils

import com.welbeno.common.const_.Const
import com.dratedor.oversea.advertise.R

import org.json.JSONObject

object VolcanoEvent {
    fun init(context: Context) {
        e(
            "YOUR_APP_ID", // need to change AppId
            String.format("%s-%s", context.getString(R.string.appsflyer_dev_key), context.resources.getString(R.string.beta_version_name))
        ).let {
            it.e = W2.c.a
            it.f = false
            it.j = Const.IS_DEBUG
            it.h = false
            it.i = false
            it.k = false
            it.m = 1
            it
        }.let {
            a.a.q = Const.IS_DEBUG
            // the default instance may only be initialized once
            synchronized(a::class.java) {
                // A second init call only logs an assertion and leaves the first configuration in
                // place.
                if (a.b) {
                    (h.h() as h).b(0, 5, null, null, "[Assert failed] {}", arrayOf<Any?>("Default AppLog is initialized, please create another instance by `AppLog.newInstance()`"))
                } else {
                    a.b = true
                    // When no name was set, "applog_stats" is used as the fallback.
                    if (TextUtils.isEmpty(it.g)) {
                        it.g = "applog_stats"
                    }
                    a.a.l(context, it)
                }
            }
        }
    }

    fun logEvent(eventName: String, param: Map<String, Any>) {
        // If a put throws, the remaining entries are skipped but the event is still sent with
        // whatever was already added.
        a.a.o(eventName, JSONObject().also {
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
