/*
 * Logs Firebase Analytics purchases and reads the ad_times Remote Config value. init must be
 * called before paySuccess, because the lateinit firebaseAnalytics field throws
 * UninitializedPropertyAccessException if it is read before it is set. getRemoteConfig does not
 * depend on init. It fetches and activates the config, then passes the ad count and the activation
 * result to the callback.
 */
package com.dratedor.oversea.advertise.firebase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Firebase埋点收集
 */
object FirebaseEvent {

    const val LOG_TAG = "Remote Config"

    private lateinit var firebaseAnalytics : FirebaseAnalytics

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun paySuccess(params: Map<String, Any>) {
        val bundle = Bundle()
        // The price is read the same way as in the Facebook path, so a missing price throws before
        // anything is logged.
        val amount = params["price"].toString().toDouble()
        val currency = params["currency"].toString()
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    /**
     * The listener is bound to the activity and is removed when that activity stops, so the
     * callback can be skipped if the activity stops before the fetch completes.
     */
    fun getRemoteConfig(activity: Activity, callback: (adTimes: Int, updated: Boolean)->Unit) {
        var adTimes : Int = 0
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder().build()
        // The settings task runs asynchronously on the config executor and is not awaited before
        // the fetch.
        remoteConfig.setConfigSettingsAsync(settings)
        // fetch and activate: a fetch inside the minimum interval is served from cache.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                val updated: Boolean
                if (task.isSuccessful) {
                    // The result is true when fetched values were newly activated, and false when
                    // the activated config was already current.
                    updated = task.result
                    // activated value first, then the default value, then 0
                    val value: Long = remoteConfig.getLong("ad_times")
                    // toInt keeps only the low 32 bits, so values outside the Int range wrap
                    // around.
                    adTimes = value.toInt()
                    Log.i("Evrimex_Comic", "Remote Config params fetch: updated:$updated, adTimes:$adTimes")
                } else {
                    Log.e("Evrimex_Comic", "Remote Config Fetch failed")
                    // On failure the callback gets 0 and false, even if values activated earlier
                    // are available.
                    updated = false
                }
                callback(adTimes, updated)
            }
    }

}
