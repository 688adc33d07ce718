/*
 * Seeds four preferences, then starts the app through AppStart and reads the headers the test
 * server saw on its last request.
 */
package app.gaid

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefKeys
import java.net.URLEncoder

/** The install referrer, advertising id and SolarEngine channel a former start stored reach the API's headers from the launcher on. */
@RunWith(RobolectricTestRunner::class)
class AttributionHeadersTest : ServerTest() {

    @Test
    fun storedAttributionReachesTheHeaders() {
        val referrer = "utm_source=google-play&utm_campaign=spring"
        // Saved before the start, so the launcher finds them when it makes its first requests.
        runBlocking {
            PrefKeys.save("s_app_install_referrer", referrer)
            PrefKeys.save("GAID", "38400000-8cf0-11bd-b23e-10b96e40000d")
            PrefKeys.save("s_app_se_channel_id", "42")
            PrefKeys.save("s_app_se_channel_name", "Spring ads")
        }
        AppStart.mainScreen()
        // The referrer is sent URL-encoded: '=' becomes %3D and '&' becomes %26, so
        // utm_source=google-play arrives as utm_source%3Dgoogle-play.
        assertEquals(URLEncoder.encode(referrer, "UTF-8"), AppStart.server.lastHeader("installReferrer"))
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", AppStart.server.lastHeader("gaid"))
        // Form encoding turns the space in "Spring ads" into '+', giving Spring+ads; "42" has
        // nothing to encode.
        assertEquals("42" to "Spring+ads", AppStart.server.lastHeader("SEChannelId") to AppStart.server.lastHeader("SEChannelName"))
    }
}
