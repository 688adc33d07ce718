/*
 * One adapter class answers many listener and callback interfaces by casting a single target
 * object to whatever each callback needs, so an instance only works for the callbacks matching its
 * target and any other call fails with a ClassCastException. Where one callback serves several
 * targets, such as refresh or the CriticalSection execute, the type field picks the target class
 * and the operation. Banner clicks read the ad from the history fragment's banner data and either
 * open the reader right away or build an intent that is started once at the end.
 */
package app.jalrafen.history

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.zhpan.bannerview.BannerViewPager.OnPageClickListener
import gardarix.GardaRixFragment as GoldListFragment
import app.reader.ReaderNavigator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.button.MaterialButton
import com.petterp.floatingx.view.FxViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import androidx.core.util.Consumer
import androidx.legacy.content.WakefulBroadcastReceiver
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Ad
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import java.util.ArrayList
import java.util.HashMap

class HistoryActionHandler(val target: Any, val type: Int) : OnPageClickListener, OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy,
    OnCompleteListener<Any?>, SynchronizationGuard.CriticalSection<Any?>, OnLoadMoreListener, Consumer<Any?> {

    /**
     * Target must be a Task.TaskType.TaskItem; the button label is only replaced when buttonText
     * is non-empty, so an empty value keeps the text already on the view.
     */
    fun bindTaskItem(t: FxViewHolder) {
        val item = target as Task.TaskType.TaskItem
        t.getView<TextView>(R.id.float_title).text = item.title
        t.getView<TextView>(R.id.float_desc).text = item.subTitle
        if (item.buttonText.isNotEmpty())
            t.getView<TextView>(R.id.float_btn).text = item.buttonText
        t.getView<TextView>(R.id.float_desc).isSelected = true
    }

    /**
     * Pure delegation: the target must itself be a Consumer.
     */
    override fun accept(o: Any?) {
        (target as Consumer<Any?>).accept(o)
    }

    /**
     * Type 1 refreshes recommendations on the fragment's view model; every other type treats
     * target as a VipActivity and reloads its packages.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (type) {
            // 金币
            1 -> (target as GoldListFragment).viewModel.fetchRecommend()
            // vip
            else -> (target as VipActivity).vipViewModel.loadVipPackages()
        }
    }

    /**
     * Position indexes the banner's current data, and every entry must be an Ad. dumpType 2 opens
     * the chapter immediately and leaves intent null, 3 reports the click and then builds a view
     * intent for the H5 URL, 4 and 5 open the gold and VIP screens, and any other value does
     * nothing.
     */
    override fun onPageClick(position: Int) {
        val fragment = target as HistoryFragment
        val ad: Ad = fragment.binding.historyBanner.data[position] as Ad
        var intent: Intent? = null
        when (ad.dumpType) {
            // 阅读器
            2 -> fragment.requireContext().let { c ->
                ReaderNavigator.openChapter(c, ad.bookId.toString(), ad.chapterId.toString(), "historyPage")
            }
            // 外部 h5
            3 -> AdvertiseEventManager.pageClick(
                fragment.requireContext(),
                mapOf("jalrafenPageClick" to ad.id.toString())
            ).also { intent = Intent(Intent.ACTION_VIEW, Uri.parse(ad.H5)) }
            // 金币
            4 -> {intent = Intent(fragment.requireContext(), GoldActivity::class.java)}
            // 会员
            5 -> {intent = Intent(fragment.requireContext(), VipActivity::class.java)}
        }
        // Uses the nullable context, so no activity is started if the fragment has no context by
        // now.
        intent?.let {
            fragment.context?.startActivity(it)
        }
    }

    /**
     * The cast only checks that target is a two-argument function; its parameter types are not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (target as (TabLayout.Tab, Int) -> Unit)(tab, position)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (target as SearchActivity).viewModel.loadMore()
    }

    /**
     * The corner radius is 11% of the given radius, truncated: 100f gives 11, 5f gives 0.
     */
    fun applyCornerRadius(radius: Float) {
        val ratio = 0.11f
        val button = target as MaterialButton
        val value = (radius * ratio).toInt()
        // The button is only invalidated when the value actually changes, so repeated calls with
        // the same radius cost nothing.
        if (button.cornerRadius != value) {
            button.cornerRadius = value
            button.invalidate()
        }
    }

    /**
     * Types 5 and 6 return the store's result, while 7 and every other type run a side effect and
     * return null.
     */
    override fun execute(): Any? {
        when (type) {
            5 -> {
                return (target as SQLiteEventStore).loadClientMetrics()
            }
            // Events older than the retention span are recorded as dropped and deleted.
            6 -> {
                return (target as SQLiteEventStore).cleanUp()
            }
            7 -> {
                (target as ClientHealthMetricsStore).resetClientMetrics()
                return null
            }
            else -> {
                // Schedules upload work for every transport context with events waiting.
                (target as WorkInitializer).ensureContextsScheduled()
                return null
            }
        }
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        // Target must be the Intent passed to the wakeful receiver; it is completed whatever the
        // task outcome was.
        WakefulBroadcastReceiver.completeWakefulIntent(target as Intent)
    }
}
