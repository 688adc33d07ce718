package router

import android.app.Activity
import android.util.Log
import app.deeplink2.CategoryPageRoute
import app.deeplink2.ComicDetailRoute
import app.deeplink2.DeepLinkParser
import app.deeplink2.UpdateScreenRoute
import app.reader.ReaderNavigator
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity

/**
 * Opens what a link names: a comic in the reader, or a tab of the main screen.
 */
object Router {

    /** Opens [comicId] at [chapterId] ("" for where the reader left off) in the reader. */
    @JvmStatic
    fun openComic(activity: Activity, comicId: String, chapterId: String, from: String) {
        ReaderNavigator.openChapterWithHistory(activity, comicId, chapterId.ifEmpty { null }, from)
    }

    /**
     * Opens a push link (firebase://message.acme.example/<path>, see DeepLinkParser): a comic
     * opens in the reader, the category and update pages on the main screen's update tab.
     */
    @JvmStatic
    fun openDeepLink(activity: Activity, link: String) {
        val route = DeepLinkParser.parseDeepLink(link)
        when {
            route is ComicDetailRoute -> openComic(activity, route.comicId, route.chapterId, "deepLink")
            activity is MainActivity && (route === CategoryPageRoute || route === UpdateScreenRoute) ->
                activity.binding.bottomNav.selectedItemId = R.id.nav_update
            else -> Log.i("Evrimex_Comic", "Router: no screen for $link")
        }
    }
}
