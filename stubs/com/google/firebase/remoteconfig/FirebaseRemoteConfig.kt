// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served
// here). There is no Remote Config backend: a fetch finds nothing new, so values stay at the
// defaults (0 for a key without one).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    /** Nothing is fetched here, so the settings have nothing to govern. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Fetches and activates; the result tells whether the active values changed (never here). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Nothing is ever activated, so every key reads the static default for a long, 0. */
    fun getLong(key: String): Long = 0L

    companion object {
        private val INSTANCE by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = INSTANCE
    }
}
