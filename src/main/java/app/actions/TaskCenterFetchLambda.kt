package app.actions

import app.adapter.binder.ComicListViewModel
import app.config.ChannelViewModel
import app.galvora.GalvoRaViewModel
import app.taskcenter.TaskCenterViewModel
import app.ui.actions.RepositoryViewModel
import ui.rank.RankingViewModel
import app.ui.support.SupportHelper
import app.update.UpdateViewModel
import app.video.VideoViewModel
import androidx.datastore.migrations.SharedPreferencesMigration
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import prefs.PrefKeys

// Runs one of several suspend actions on [receiver], chosen by [kind].
class TaskCenterFetchLambda(
    val receiver: Any,
    val kind: Int
) : suspend () -> Any? {
    /** As a coroutine launches it: the receiver, the continuation slot, the kind. */
    constructor(receiver: Any, continuation: Continuation<*>?, kind: Int) : this(receiver, kind)

    /**
     * receiver must be the type that its kind's branch casts to, or a ClassCastException is
     * thrown. Any kind outside 0 to 11 goes to TaskCenterViewModel.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> { val r = receiver as AdvertiseViewModel; r.repository.loadAds("interstitial", 1, 4) }
        1 -> { val r = receiver as ComicListViewModel; r.repository.fetchComicList() }
        2 -> { val r = receiver as ChannelViewModel; r.errorEvent.emit(null); Unit }
        3 -> { val r = receiver as RepositoryViewModel; r.state.emit(true); Unit }
        4 -> { val r = receiver as SupportHelper; r.repository.fetchSupportInfo() }
        5 -> { val r = receiver as UpdateViewModel; r.repository.fetchTabs() }
        6 -> { val r = receiver as VideoViewModel; r.repository.loadLatestAnime() }
        // SharedPreferencesMigration's clean-up: removes the migrated keys (all of them when none are listed)
        // and deletes the emptied preferences file.
        7 -> { val r = receiver as SharedPreferencesMigration<*>; r.cleanUp() }
        8 -> { val r = receiver as () -> Any?; r.invoke() }
        9 -> { val r = receiver as RankingViewModel; r.repository.loadRank() }
        10 -> { val r = receiver as GalvoRaViewModel; r.repository.fetchGalvoRa() }
        11 -> {
            val history = Gson().toJson(receiver as List<*>)
            PrefKeys.putString("s_app_search_history", history)
            Unit
        }
        else -> { val r = receiver as TaskCenterViewModel; r.taskCenterRepository.fetchTaskList() }
    }
}
