// Stand-in for com.facebook.FacebookSdk (Facebook SDK core): Facebook sign-in and analytics are not
// rebuilt here, so this only keeps whether the SDK was initialised and with which context, reads the
// app id from the manifest, and runs background work on a small thread pool.
package com.facebook

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object FacebookSdk {
    private var applicationContext: Context? = null

    private val threadPool: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun isInitialized(): Boolean = applicationContext != null

    @JvmStatic
    @Synchronized
    fun sdkInitialize(context: Context) {
        // Only the context is stored here; the SDK's sdkInitialize also loads settings and starts
        // its services.
        if (applicationContext == null) applicationContext = context.applicationContext
    }

    /** The manifest's com.facebook.sdk.ApplicationId meta-data, or null before sdkInitialize. */
    @JvmStatic
    fun getApplicationId(): String? = applicationContext?.let {
        it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.facebook.sdk.ApplicationId")
    }

    @JvmStatic
    fun getExecutor(): Executor = threadPool

    /** The context given to sdkInitialize; the SDK must have been initialised. */
    @JvmStatic
    fun getApplicationContext(): Context = checkNotNull(applicationContext) { "The SDK has not been initialized" }
}
