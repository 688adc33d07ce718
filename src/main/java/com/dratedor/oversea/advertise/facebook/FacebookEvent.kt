package com.dratedor.oversea.advertise.facebook

import O3.a

import android.content.Context
import android.os.Bundle
import android.util.Log

import java.math.BigDecimal
import java.util.Currency

import p3.u

import q3.l
import q3.m

/**
 * facebook埋点收集
 */
object FacebookEvent {

    private var logger: l? = null

    fun init(context: Context) {
        val appContext = context.applicationContext
        // The SDK is initialized only when its flag is not yet set, so repeated init calls do not
        // initialize it twice.
        if (!u.q.get()) {
            u.j(appContext!!)
        }
        logger = l(appContext!!)
    }

    fun onPaySuccess(params: Map<String, Any>) {
        // Calls made before init find logger null and are dropped silently.
        logger?.let { logger ->
            val amount = params["price"].toString().toDouble()
            val currency = params["currency"].toString()
            Log.i("Evrimex_Comic", "facebook event onPay:amount = $amount, currency = $currency")
            // Only three-letter codes reach Currency.getInstance, which throws on codes it does
            // not know.
            if (currency.length == 3) {
                val decimal = BigDecimal.valueOf(amount)
                val currencyInstance = Currency.getInstance(currency)
                val impl = logger.a
                // the purchase is logged behind the SDK's crash guard
                if (!a.b(impl)) {
                    try {
                        // The guard is checked again inside the try because another thread could
                        // have disabled it after the outer check.
                        if (a.b(impl)) return
                        try {
                            if (a.b(m::class.java)) return
                            try {
                                impl.h(decimal, currencyInstance, null, false, null)
                            } catch (e: Throwable) {
                                a.a(e, m::class.java)
                            }
                        } catch (e: Throwable) {
                            a.a(e, impl)
                        }
                    } catch (e: Throwable) {
                        a.a(e, impl)
                    }
                }
            }
        }
    }

    fun onCheckout(params: Map<String, Any>) {
        Log.i("Evrimex_Comic", "facebook event onCheckout")
        logger?.let { logger ->
            val params = Bundle().also { bundle ->
                params.forEach {
                    // Every value is flattened to its toString form, so numbers arrive as text.
                    bundle.putString(it.key, it.value.toString())
                }
            }
            logger.a.d(params, "fb_mobile_initiated_checkout")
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
            logger.a.d(params, "login")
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
            logger.a.d(params, "fb_mobile_content_view")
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
            logger.a.d(params, "fb_mobile_spent_credits")
        }
    }

}
