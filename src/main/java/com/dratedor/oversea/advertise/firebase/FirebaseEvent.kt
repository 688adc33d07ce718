package com.dratedor.oversea.advertise.firebase

import A6.b

import B6.f
import B6.k

import S5.j

import kotlin.jvm.internal.t

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONException

/**
 * Firebase埋点收集
 */
object FirebaseEvent {

    const val LOG_TAG = "Remote Config"

    private lateinit var firebaseAnalytics : FirebaseAnalytics

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * init must run first, otherwise the lateinit field throws
     * UninitializedPropertyAccessException; a non-numeric "price" throws as well.
     */
    fun paySuccess(params: Map<String, Any>) {
        val bundle = Bundle()
        val amount = params["price"].toString().toDouble()
        val currency = params["currency"].toString()
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    fun getRemoteConfig(activity: Activity, callback: (adTimes: Int, updated: Boolean)->Unit) {
        val executor = app.task.INSTANCE
        var adTimes : Int = 0
        val remoteConfig = t.u()
        val settings = t.M { it.a() }
        // The settings task runs asynchronously on the config executor and is not awaited before
        // defaults are loaded.
        Tasks.call(remoteConfig.c, A6.a(0, remoteConfig, settings))
        // load the default values
        val defaults = s3.d.o(remoteConfig.a)
        try {
            f().let {
                it.b(defaults)
                it.a()
            }
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null)
            // If the defaults cannot be parsed, the error is logged and no defaults are stored, so
            // the later lookup may fall back to 0.
            null
        }?.let {
            remoteConfig.f.d(it).onSuccessTask(executor, A0.c(6))
        }
        // fetch and activate
        val fetchHandler = remoteConfig.g
        // The stored minimum interval is used when present, otherwise the constant default; a
        // fetch inside that interval is served from cache.
        val minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", k.i)
        val headers = HashMap(fetchHandler.h)
        // Each fetch is tagged with a fetch-type header on a copy of the handler's headers, so the
        // shared map stays unchanged.
        headers.put("X-Firebase-RC-Fetch-Type", F1.a.a(1) + "/1")
        fetchHandler.e.b().continueWithTask(fetchHandler.c, B6.h(fetchHandler, minimumFetchInterval, headers))
            .onSuccessTask(executor, A0.c(7))
            .onSuccessTask(remoteConfig.c, b(remoteConfig))
            .addOnCompleteListener(activity) { task ->
                val updated: Boolean
                if (task.isSuccessful) {
                    // updated reports whether activation changed the active values, not whether
                    // the fetch itself succeeded.
                    updated = task.result
                    val handler = remoteConfig.h
                    // activated value first, then the default value
                    val activated: Long? = handler.c.c()?.let {
                        try {
                            it.b.getLong("ad_times")
                        } catch (e: JSONException) {
                            null
                        }
                    }
                    // Listeners are notified only when an activated value was found; a value that
                    // comes from the defaults does not notify them.
                    val value: Long = if (activated != null) {
                        handler.c.c()?.let { container ->
                            synchronized(handler.a) {
                                for (listener in handler.a as HashSet<A6.l>) {
                                    handler.b.execute(A3.h(4, listener, container))
                                }
                            }
                        }
                        activated
                    } else {
                        val defaultValue: Long? = handler.d.c()?.let {
                            try {
                                it.b.getLong("ad_times")
                            } catch (e: JSONException) {
                                null
                            }
                        }
                        if (defaultValue != null) {
                            defaultValue
                        } else {
                            Log.w("FirebaseRemoteConfig", "No value of type 'Long' exists for parameter key 'ad_times'.")
                            0L
                        }
                    }
                    // A Long above Int.MAX_VALUE wraps on toInt, so very large configured values
                    // come out wrong.
                    adTimes = value.toInt()
                    Log.i("Evrimex_Comic", "Remote Config params fetch: updated:$updated, adTimes:$adTimes")
                } else {
                    Log.e("Evrimex_Comic", "Remote Config Fetch failed")
                    // On failure the callback still fires, with adTimes 0 and updated false.
                    updated = false
                }
                callback(adTimes, updated)
            }
    }

}
