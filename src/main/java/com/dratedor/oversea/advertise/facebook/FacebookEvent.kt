/*
 * Sends Facebook app events through one shared AppEventsLogger held in logger. init must run
 * first, because each event method is wrapped in logger?.let and silently does nothing while
 * logger is null. onPaySuccess logs a purchase from the price and currency entries. The other
 * methods copy the whole map into a Bundle and log it under a fixed event name.
 */
package com.dratedor.oversea.advertise.facebook

import android.content.Context
import android.os.Bundle
import android.util.Log

import java.math.BigDecimal
import java.util.Currency

import com.facebook.FacebookSdk

import com.facebook.appevents.AppEventsLogger

/**
 * facebook埋点收集
 */
object FacebookEvent {

    /**
     * Stays null until init runs; init replaces it on every call.
     */
    private var logger: AppEventsLogger? = null

    fun init(context: Context) {
        val appContext = context.applicationContext
        // The isInitialized check means repeated init calls only create a new logger and do not
        // set up the SDK again.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(appContext!!)
        }
        logger = AppEventsLogger.newLogger(appContext!!)
    }

    fun onPaySuccess(params: Map<String, Any>) {
        logger?.let { logger ->
            val amount = params["price"].toString().toDouble()
            val currency = params["currency"].toString()
            Log.i("Evrimex_Comic", "facebook event onPay:amount = $amount, currency = $currency")
            // Only three-letter codes such as "USD" are logged, and other lengths are skipped. An
            // unknown three-letter code still makes Currency.getInstance throw
            // IllegalArgumentException.
            if (currency.length == 3) {
                // valueOf goes through Double.toString, so 4.99 stays 4.99 rather than its exact
                // binary expansion.
                val decimal = BigDecimal.valueOf(amount)
                val currencyInstance = Currency.getInstance(currency)
                // the purchase is logged behind the SDK's crash guard
                logger.logPurchase(decimal, currencyInstance)
            }
        }
    }

    fun onCheckout(params: Map<String, Any>) {
        Log.i("Evrimex_Comic", "facebook event onCheckout")
        logger?.let { logger ->
            val params = Bundle().also { bundle ->
                params.forEach {
                    // Every value is stored as its toString, so the number 3 arrives as the string
                    // "3".
                    bundle.putString(it.key, it.value.toString())
                }
            }
            // Here params is the Bundle; the map argument was only read inside the initializer,
            // before the local name shadowed it.
            logger.logEvent("fb_mobile_initiated_checkout", params)
        }
    }

    fun onLogin(params: Map<String, Any>) {
        Log.i("Evrimex_Comic", "facebook event onLogin")
        logger?.let { logger ->
            val params = Bundle().also { bundle ->
                params.forEach {
                    bundle.putString(it.key, it.value.toString())
                }
            }
            logger.logEvent("login", params)
        }
    }

    fun onView(params: Map<String, Any>) {
        Log.i("Evrimex_Comic", "facebook event onView")
        logger?.let { logger ->
            val params = Bundle().also { bundle ->
                params.forEach {
                    bundle.putString(it.key, it.value.toString())
                }
            }
            logger.logEvent("fb_mobile_content_view", params)
        }
    }

    fun spentCoins(params: Map<String, Any>) {
        Log.i("Evrimex_Comic", "facebook event spentCoins")
        logger?.let { logger ->
            val params = Bundle().also { bundle ->
                params.forEach {
                    bundle.putString(it.key, it.value.toString())
                }
            }
            logger.logEvent("fb_mobile_spent_credits", params)
        }
    }

}
