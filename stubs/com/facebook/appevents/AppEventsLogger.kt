// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK core): Facebook analytics is not
// rebuilt here; events are logged to logcat and dropped.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String, parameters: Bundle?) {
        Log.d("AppEventsLogger", "logEvent $eventName $parameters")
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency) {
        Log.d("AppEventsLogger", "logPurchase $purchaseAmount $currency")
    }

    companion object {
        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
