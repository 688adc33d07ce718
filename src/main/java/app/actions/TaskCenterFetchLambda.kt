package app.actions

import android.content.SharedPreferences
import app.adapter.binder.ComicListViewModel
import app.config.ChannelViewModel
import app.galvora.GalvoRaViewModel
import app.taskcenter.TaskCenterViewModel
import app.ui.actions.RepositoryViewModel
import ui.rank.RankingViewModel
import app.ui.support.SupportHelper
import app.update.UpdateViewModel
import app.video.VideoViewModel
import connection.ConnectionWrapper
import g0.a_2
import g0.c_2
import java.io.IOException
import store.PrefsStore

// Runs one of several suspend actions on [receiver], chosen by [kind].
class TaskCenterFetchLambda(
    val receiver: Any,
    val kind: Int
) : suspend () -> Any? {
    /**
     * receiver must be the type that its kind's branch casts to, or a ClassCastException is
     * thrown. Any kind outside 0 to 11 goes to TaskCenterViewModel.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> { val r = receiver as AdvertiseViewModel; r.repository.loadAds("interstitial", 1, 4) }
        1 -> { val r = receiver as ComicListViewModel; r.repository.fetchComicList() }
        2 -> { val r = receiver as ChannelViewModel; r.triggerFlow.e(null); Unit }
        3 -> { val r = receiver as RepositoryViewModel; r.eventFlow.e(true); Unit }
        4 -> { val r = receiver as SupportHelper; r.repository.fetchSupportInfo() }
        5 -> { val r = receiver as UpdateViewModel; r.repository.fetchUpdate() }
        6 -> { val r = receiver as VideoViewModel; r.repository.loadLatestAnime() }
        7 -> {
            val r = receiver as c_2
            // A null key list clears every entry. Otherwise only the listed keys are removed.
            val editor = (r.e.value as SharedPreferences).edit()
            val keys = r.f
            if (keys == null) {
                editor.clear()
            } else {
                for (key in keys) {
                    editor.remove(key)
                }
            }
            // commit writes synchronously. A failure is raised as IOException and leaves the key
            // list untouched.
            if (!editor.commit()) {
                throw IOException("Unable to delete migrated keys from SharedPreferences.")
            }
            // a_2.a is called only when no entries remain and both r.c and r.d are non-null.
            if ((r.e.value as SharedPreferences).all.isEmpty()) {
                val context = r.c
                if (context != null) {
                    val name = r.d
                    if (name != null) {
                        a_2.a(context, name)
                    }
                }
            }
            keys?.clear()
            Unit
        }
        8 -> { val r = receiver as ConnectionWrapper; r.invoke() }
        9 -> { val r = receiver as RankingViewModel; r.repository.loadRank() }
        10 -> { val r = receiver as GalvoRaViewModel; r.repository.fetchGalvoRa() }
        11 -> {
            val history = PrefsStore.encodeList(receiver as List<*>)
            PrefsStore.putString("s_app_search_history", history)
            Unit
        }
        else -> { val r = receiver as TaskCenterViewModel; r.repository.fetchPoints() }
    }
}
