// Stand-in for com.facebook.FacebookSdk (Facebook SDK core): Facebook sign-in and analytics are not
// rebuilt here, so this only keeps whether the SDK was initialised and with which context.
package com.facebook

import android.content.Context

object FacebookSdk {
    private var applicationContext: Context? = null

    @JvmStatic
    fun isInitialized(): Boolean = applicationContext != null

    @JvmStatic
    @Synchronized
    fun sdkInitialize(context: Context) {
        if (applicationContext == null) applicationContext = context.applicationContext
    }
}
