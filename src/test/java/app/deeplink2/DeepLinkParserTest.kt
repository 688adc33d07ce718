/*
 * Checks DeepLinkParser.parseDeepLink path by path. Known paths yield their route objects,
 * compared with equals, with ids read from the query. Missing or blank ids, unknown paths, other
 * hosts and other schemes yield null.
 */
package app.deeplink2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The push links' routes: each path gives its route with its ids; anything else gives none. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    /**
     * Prefixes every path with the push scheme and host, so only the path and query vary between
     * cases.
     */
    private fun parse(path: String) = DeepLinkParser.parseDeepLink("firebase://message.acme.example$path")

    @Test
    fun eachPathGivesItsRoute() {
        assertEquals(VipPageRoute, parse("/vip_page"))
        assertEquals(CoinPageRoute, parse("/coin_page"))
        assertEquals(TaskCenterRoute, parse("/task_center"))
        assertEquals(CategoryPageRoute, parse("/category_page"))
        assertEquals(UpdateScreenRoute, parse("/update_screen"))
        assertEquals(HomeLookMoreRoute("7"), parse("/home_look_more?id=7"))
        assertEquals(ComicDetailRoute("101", "5"), parse("/comic_detail?comic_id=101&chapter_id=5"))
        assertEquals(UpdateChapterPageRoute("101"), parse("/update_chapter_page?comic_id=101"))
    }

    @Test
    fun missingIdsUnknownPathsAndOtherHostsGiveNone() {
        assertNull(parse("/home_look_more"))
        assertNull(parse("/comic_detail?comic_id=101"))
        // A comic_id of %20, a space once decoded, is rejected like an absent one.
        assertNull(parse("/comic_detail?comic_id=%20&chapter_id=5"))
        assertNull(parse("/update_chapter_page"))
        // Paths must match exactly; a trailing slash is enough to miss.
        assertNull(parse("/vip_page/"))
        assertNull(parse("/unknown_page"))
        assertNull(DeepLinkParser.parseDeepLink("firebase://other.example/vip_page"))
        // The same path under https is rejected, so the scheme is checked as well as the host.
        assertNull(DeepLinkParser.parseDeepLink("https://message.acme.example/vip_page"))
    }
}
