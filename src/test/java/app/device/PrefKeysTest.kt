/*
 * Round-trips a String, an Int and a Boolean through PrefKeys' DataStore save and flow read, then
 * reads a Long key that was never saved.
 */
package app.device

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PrefKeys' DataStore facade: what is saved comes back, an unsaved key gives the default. */
@RunWith(RobolectricTestRunner::class)
class PrefKeysTest {

    @Test
    fun savedValueComesBackAndUnsavedKeyGivesDefault() = runBlocking {
        // The saves run one after another inside runBlocking, so each has finished before the
        // reads start.
        PrefKeys.saveToDataStore("s_app_search_history", "one piece")
        PrefKeys.saveToDataStore("s_app_brightness_value", 42)
        PrefKeys.saveToDataStore("s_app_is_night_mode", true)

        assertEquals("one piece", PrefKeys.getDataStoreFlow("", "s_app_search_history").first())
        assertEquals(42, PrefKeys.getDataStoreFlow(-1, "s_app_brightness_value").first())
        assertEquals(true, PrefKeys.getDataStoreFlow(false, "s_app_is_night_mode").first())
        // The default comes back with its own type: 7L, not 7 or null, for a key with no entry.
        assertEquals(7L, PrefKeys.getDataStoreFlow(7L, "s_app_never_saved").first())
    }
}
