/*
 * Turns a push-message URL string into one of the DeepLinkRoute values, or null. The string is
 * parsed to a Uri, the scheme and host are checked against one fixed pair, and the path then
 * selects the route. Paths that need query parameters build a data route only when those
 * parameters are present and non-blank. Every rejection returns null and logs a reason only in
 * debug builds.
 */
package app.deeplink2

import android.net.Uri
import android.util.Log
import com.welbeno.common.const_.Const

internal object DeepLinkParser {

    fun parseDeepLink(deepLinkUrl: String): DeepLinkRoute? {
        // Any exception from parsing ends the call with null instead of propagating.
        val uri = runCatching { Uri.parse(deepLinkUrl) }.getOrElse { throwable ->
            if (Const.IS_DEBUG) {
                Log.d("Acme_Reader", "PushRoute parse failed url=$deepLinkUrl error=${throwable.message}")
            }
            return null
        }

        // Both parts must match exactly, so a known path under any other scheme or host still
        // yields null.
        if (uri.scheme != "firebase" || uri.host != "message.acme.example") {
            if (Const.IS_DEBUG) {
                Log.d("Acme_Reader", "PushRoute unsupported scheme=${uri.scheme} host=${uri.host}")
            }
            return null
        }

        // Matching is on the whole path string, so a trailing slash or an extra segment falls to
        // else.
        return when (uri.path) {
            "/vip_page" -> VipPageRoute
            "/coin_page" -> CoinPageRoute
            "/task_center" -> TaskCenterRoute
            "/category_page" -> CategoryPageRoute
            "/update_screen" -> UpdateScreenRoute
            "/home_look_more" -> uri.getQueryParameter("id")
                ?.takeIf { !it.isBlank() }
                ?.let(::HomeLookMoreRoute)
                ?: run {
                    if (Const.IS_DEBUG) {
                        Log.d("Acme_Reader", "PushRoute home_look_more missing id")
                    }
                    null
                }
            "/comic_detail" -> {
                // Blank values count as missing. For example, comic_id=12&chapter_id= leaves
                // chapterId null, and the route is dropped.
                val comicId = uri.getQueryParameter("comic_id")
                    ?.takeIf { !it.isBlank() }
                val chapterId = uri.getQueryParameter("chapter_id")
                    ?.takeIf { !it.isBlank() }
                if (comicId != null && chapterId != null) {
                    ComicDetailRoute(comicId = comicId, chapterId = chapterId)
                } else {
                    if (Const.IS_DEBUG) {
                        Log.d("Acme_Reader", "PushRoute comic_detail missing comic_id or chapter_id")
                    }
                    null
                }
            }
            "/update_chapter_page" -> uri.getQueryParameter("comic_id")
                ?.takeIf { !it.isBlank() }
                ?.let(::UpdateChapterPageRoute)
                ?: run {
                    if (Const.IS_DEBUG) {
                        Log.d("Acme_Reader", "PushRoute update_chapter_page missing comic_id")
                    }
                    null
                }

            else -> {
                if (Const.IS_DEBUG) {
                    Log.d("Acme_Reader", "PushRoute unsupported path=${uri.path}")
                }
                null
            }
        }
    }
}
