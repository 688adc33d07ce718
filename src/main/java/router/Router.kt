/*
 * Turns a parsed route into navigation. A comic goes to the reader through ReaderNavigator, and
 * the category and update routes switch the main screen's bottom tab. The other routes start their
 * activity with extras that tell it where it was opened from, and links with no matching screen
 * are only logged.
 */
package router

import android.app.Activity
import android.util.Log
import android.content.Intent
import app.deeplink2.CategoryPageRoute
import app.deeplink2.CoinPageRoute
import app.deeplink2.ComicDetailRoute
import app.deeplink2.DeepLinkParser
import app.deeplink2.HomeLookMoreRoute
import app.deeplink2.TaskCenterRoute
import app.deeplink2.UpdateChapterPageRoute
import app.deeplink2.UpdateScreenRoute
import app.deeplink2.VipPageRoute
import app.reader.ReaderNavigator
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity

/**
 * Opens what a link names: a comic in the reader, or a tab of the main screen.
 */
object Router {

    /** Opens [comicId] at [chapterId] ("" for where the reader left off) in the reader. */
    @JvmStatic
    fun openComic(activity: Activity, comicId: String, chapterId: String, from: String) {
        // An empty chapterId becomes null, which the reader takes as its saved position; any other
        // id is passed on unchanged.
        ReaderNavigator.openChapterWithHistory(activity, comicId, chapterId.ifEmpty { null }, from)
    }

    /**
     * Opens a push link (firebase://message.acme.example/<path>, see DeepLinkParser): a comic
     * opens in the reader, the category and update pages on the main screen's update tab, the
     * others on their screens (as the app's own buttons open them).
     */
    @JvmStatic
    fun openDeepLink(activity: Activity, link: String) {
        // Routes without parameters are compared by identity (===), and routes that carry ids are
        // matched by type.
        val route = DeepLinkParser.parseDeepLink(link)
        when {
            route is ComicDetailRoute -> openComic(activity, route.comicId, route.chapterId, "deepLink")
            // Only a MainActivity can switch tabs. From any other screen, a category or update
            // link falls through to the else branch and is only logged.
            activity is MainActivity && (route === CategoryPageRoute || route === UpdateScreenRoute) ->
                activity.binding.bottomNav.selectedItemId = R.id.nav_update
            // The VIP and gold screens get from set to deepLink; the task centre gets no extra.
            route === VipPageRoute -> activity.startActivity(Intent(activity, VipActivity::class.java).putExtra("from", "deepLink"))
            route === CoinPageRoute -> activity.startActivity(Intent(activity, GoldActivity::class.java).putExtra("from", "deepLink"))
            route === TaskCenterRoute -> activity.startActivity(Intent(activity, TaskCenterActivity::class.java))
            // The see-more screen receives the route's id under the key id.
            route is HomeLookMoreRoute -> activity.startActivity(Intent(activity, SeeMoreActivity::class.java).putExtra("id", route.id))
            // The chapter list reads comicId and enter_from.
            route is UpdateChapterPageRoute -> activity.startActivity(Intent(activity, ChapterListActivity::class.java)
                .putExtra("comicId", route.comicId).putExtra("enter_from", "deepLink"))
            else -> Log.i("Evrimex_Comic", "Router: no screen for $link")
        }
    }
}
