// Stand-in for com.facebook.FacebookSdk's context and executor getters, under the name
// app.device.PrefKeys imports. Facebook is not rebuilt.
package app.sdk

import android.content.Context
import androidx.room.G_2
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object FacebookSdk {
    private val backgroundExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    /** The running Application. */
    fun getApplicationContext(): Context = G_2.m()

    /** One background thread for the SDK's work. */
    fun getExecutor(): Executor = backgroundExecutor
}
