package app.prefs

import kotlinx.coroutines.flow.Flow

/** The saved value under [key], or [default] while none is (prefs.PrefKeys.flow). */
fun <T : Any> preferenceFlow(default: T, key: String): Flow<T> = prefs.PrefKeys.flow(default, key)

/** Saves [value] under [key] (prefs.PrefKeys.save). */
suspend fun <T : Any> savePreference(key: String, value: T) = prefs.PrefKeys.save(key, value)
