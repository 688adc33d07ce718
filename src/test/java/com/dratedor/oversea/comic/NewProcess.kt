/*
 * A Robolectric lifecycle plugin that runs before each test's Application state is set up. It
 * first destroys the screens AppStart recorded, then uses reflection to clear what every delegated
 * property of AppDataStores holds.
 */
package com.dratedor.oversea.comic

import app.comic.AppDataStores
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's app starts as a new process would: before Robolectric creates the Application, the last
 * test's screens end (they would otherwise go on following the app's shared state) and the DataStores
 * that its app opened are dropped. Each test has new app files, and a write of
 * the last test that waited on the main looper (which Robolectric empties between tests) would hold
 * their queue for good.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AppStart.endProcess()
        // Kotlin keeps a delegated property's delegate in a field named after the property plus
        // $delegate. get(null) reads such a field as static, and setting the delegate's INSTANCE
        // field to null drops what that delegate held.
        AppDataStores::class.java.declaredFields.filter { it.name.endsWith("\$delegate") }.forEach { field ->
            val delegate = field.apply { isAccessible = true }.get(null)
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
    }
}
