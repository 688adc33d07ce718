/*
 * Runs one of twelve suspend blocks, chosen by caseIndex and applied to target after casting it to
 * that block's expected type. The blocks either emit into a view model's flow, collect a store or
 * event flow for the coroutine's lifetime, save preferences, or run timed work. The deep link
 * block waits until both AppDispatchers flows emit true and then calls
 * DeepLinkManager.fetchDeferred, unless the fetched flag is already set. The ranking block saves
 * its first-entry flag, waits, and plays a two-part scroll animation on the pager's inner list.
 */
package app.deeplink

import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import account.AccountDeleteViewModel
import appstate.AppDispatchers
import app.config.ChannelViewModel
import prefs.PrefKeys
import app.ui.actions.ActionHandler
import app.ui.actions.RepositoryViewModel
import app.renranix.detail.RenraNixDetailViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import ui.rank.MultiAnimatorListener
import ui.rank.RankAnimationUpdateListener

/** Suspend blocks used by several screens; [caseIndex] selects the block run on [target]. */
class DeepLinkRetryCoroutine(private val target: Any?, private val caseIndex: Int) : suspend (Any?) -> Any? {
    /**
     * The argument p1 is ignored. A target of the wrong type throws ClassCastException, and any
     * index outside 0 to 10, including negatives, falls to the Ref.BooleanRef block.
     */
    override suspend fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> (target as Context).retryAfterAttribution()
        1 -> (target as ChannelViewModel).awaitChannel()
        2 -> (target as FeedbackActivity).showFeedbackToast()
        3 -> (target as RepositoryViewModel).setRepositoryState()
        4 -> (target as Deferred<*>).fetchAttribution()
        5 -> (target as RenraNixComicDetailActivity).watchFlowForDetail()
        6 -> (target as RenraNixDetailViewModel).sendDetailResult()
        7 -> (target as RankingActivity).animateRank()
        8 -> (target as AccountDeleteViewModel).setAccountDeleteState()
        9 -> (target as AccountDeleteActivity).finishAccountDelete()
        10 -> (target as TaskCenterActivity).loadTaskCenter()
        else -> (target as Ref.BooleanRef).checkPrivacyLogin()
    }
    private suspend fun Context.retryAfterAttribution() {
        // Suspends until both flows emit a matching value
        AppDispatchers.default.first { it }
        AppDispatchers.io.first { it }
        // Reads the flag's first emitted value, with false passed alongside the key; when it is
        // true the retry returns without fetching, so a completed fetch is not repeated.
        if (PrefKeys.observe(false, "s_app_facebook_deferred_deep_link_fetched").first()) {
            Log.i("Evrimex_Comic", "DeepLinkManager attribution completed retry skipped, already fetched")
            return
        }
        Log.i("Evrimex_Comic", "DeepLinkManager attribution completed, retry fetchDeferred")
        // The context and a reason tag are passed so the fetch can be traced to this retry path.
        DeepLinkManager.fetchDeferred(this, "attribution_completed_retry")
    }
    private suspend fun ChannelViewModel.awaitChannel(): Unit { this.errorEvent.emit(null) }
    /**
     * Collecting this store does not return normally, so the coroutine stays active until it is
     * cancelled.
     */
    private suspend fun FeedbackActivity.showFeedbackToast(): Nothing = this.viewModel.store.collect(ActionHandler(this, 0))
    private suspend fun RepositoryViewModel.setRepositoryState(): Unit { this.state.emit(true) }
    /**
     * Returns the deferred's result, or rethrows the exception it completed with.
     */
    private suspend fun Deferred<*>.fetchAttribution(): Any? = await()
    private suspend fun RenraNixComicDetailActivity.watchFlowForDetail(): Unit { this.viewModel.eventFlow.distinctUntilChanged().collect(ActionHandler(this, 1)) }
    private suspend fun RenraNixDetailViewModel.sendDetailResult(): Unit { this.remoteService.emit(mapOf("result" to false)) }
    private suspend fun RankingActivity.animateRank() {
        // The flag is saved before the two-second delay, so cancelling during the wait still stops
        // the hint from showing again.
        PrefKeys.save("s_app_is_first_enter_rank_page", false)
        delay(2000L)
        // The pager's first child is its inner RecyclerView; nudge it and back as a scroll hint
        val rv = this.binding.viewPager.getChildAt(0) as? RecyclerView ?: return
        val manager = rv.layoutManager as? LinearLayoutManager ?: return
        // va moves the list by 0 to -450 over 500 ms and vb moves it from -450 back to 0; both
        // update listeners get the same layout manager.
        val va = ValueAnimator.ofInt(0, -450)
        va.setDuration(500L)
        val vb = ValueAnimator.ofInt(-450, 0)
        vb.setDuration(500L)
        va.addUpdateListener(RankAnimationUpdateListener(manager, 0))
        // va's listener is given vb, the return animation, while vb's listener is given the
        // activity.
        va.addListener(MultiAnimatorListener(vb, 0))
        vb.addUpdateListener(RankAnimationUpdateListener(manager, 1))
        vb.addListener(MultiAnimatorListener(this, 1))
        va.start()
    }
    private suspend fun AccountDeleteViewModel.setAccountDeleteState(): Unit { this.state.emit(true) }
    private suspend fun AccountDeleteActivity.finishAccountDelete(): Nothing = this.viewModel.store.collect(ActionHandler(this, 2))
    /**
     * Waits 1.5 seconds before asking the view model to refresh.
     */
    private suspend fun TaskCenterActivity.loadTaskCenter(): Unit { delay(1500L); this.taskCenterViewModel.refresh() }
    /**
     * Stores the ref's current boolean under the privacy-agreement key.
     */
    private suspend fun Ref.BooleanRef.checkPrivacyLogin(): Unit { PrefKeys.save("s_app_is_agree_privacy_login", this.element) }
}
