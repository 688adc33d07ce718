/*
 * A view model whose requests run in viewModelScope and hand results out through shared flows with
 * no replay. A value emitted while nothing collects is dropped, and extraBufferCapacity 1 lets one
 * value wait for a slow collector without suspending the sender.
 */
package com.dratedor.oversea.comic.ui.home

import androidx.lifecycle.viewModelScope
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.ExitRetention
import com.dratedor.oversea.comic.model.NextDayGold
import com.dratedor.oversea.comic.model.ReleaseVersion
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The main screen's own requests: the channel report (whose answer is the recommendation list the
 * update popup shows), the exit-retention offer and the next-day gold. Each answer goes out on a
 * flow that MainActivity hands to MainActivityCallbacks.
 */
class MainViewModel : BaseViewModel() {

    /**
     * A getter, so RetrofitClient.apiService is read on every use rather than kept.
     */
    val api get() = RetrofitClient.apiService

    /** channel/recom-version's answer to a channel report. */
    val versionFlow = MutableSharedFlow<ReleaseVersion>(extraBufferCapacity = 1)

    /** manga/retain's offer on leaving; null when there is none (the screen then closes). */
    val retentionFlow = MutableSharedFlow<ExitRetention?>(extraBufferCapacity = 1)

    /** The next-day gold to hand over (/popup); only a gift of some gold is sent. */
    val nextDayGoldFlow = MutableSharedFlow<NextDayGold?>(extraBufferCapacity = 1)

    /** Kinds of the requests running now (0 the retention, 1 the next-day gold). */
    val running: MutableSet<Int> = HashSet()

    /**
     * A membership test on running; for example, isRunning(1) is true only while 1 is in the set.
     */
    fun isRunning(kind: Int): Boolean = kind in running

    /** Reports the install's channel; the server answers with the comics to recommend to it. */
    fun reportChannel(channelId: String, channelName: String): Job = viewModelScope.launch {
        // An exception from the call, a null response and a null apiData all end as null, so a
        // failed report emits nothing.
        val version = try {
            api.releaseVersion(channelId, channelName)?.apiData()
        } catch (e: Exception) {
            null
        }
        if (version != null) versionFlow.emit(version)
    }
}
