package app.jalrafen.history

import C0.q_2
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.adapter.binder.OnPageClickListener
import app.gold.GoldListFragment
import app.reader.ReaderNavigator
import com.welbeno.common.utils.BaseExtension
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.button.MaterialButton
import com.petterp.floatingx.view.FxViewHolder
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Ad
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import java.util.ArrayList
import java.util.HashMap

class HistoryActionHandler(val target: Any, val type: Int) : OnPageClickListener, p8.e_2, v5.k,
    OnCompleteListener<Any?>, h4.b_2, p8.d_2, B0.g_2, k5.i_2 {

    fun bindTaskItem(t: FxViewHolder) {
        val item = target as Task.TaskType.TaskItem
        t.getView<TextView>(R.id.float_title).text = item.title
        t.getView<TextView>(R.id.float_desc).text = item.subTitle
        if (item.buttonText.isNotEmpty())
            t.getView<TextView>(R.id.float_btn).text = item.buttonText
        t.getView<TextView>(R.id.float_desc).isSelected = true
    }

    override fun accept(o: Any?) {
        (target as C5.G_2).a(o as q1.a_2)
    }

    override fun b(refreshLayout: m8.d_2) {
        when (type) {
            // 金币
            1 -> (target as GoldListFragment).viewModel.refresh()
            // vip
            else -> (target as VipActivity).viewModel.refresh()
        }
    }

    /**
     * Opens whatever the tapped banner ad points to; unknown dump types do nothing.
     */
    override fun onPageClick(position: Int) {
        val fragment = target as HistoryFragment
        val ad: Ad = fragment.binding.adBanner.data[position] as Ad
        var intent: Intent? = null
        when (ad.dumpType) {
            // 阅读器
            2 -> fragment.requireContext().let { c ->
                ReaderNavigator.openChapter(c, ad.bookId.toString(), ad.chapterId.toString(), "historyPage")
            }
            // 外部 h5
            3 -> AdvertiseEventManager.pageClick(
                fragment.requireContext(),
                com.google.android.gms.internal.play_billing.b_2.l("jalrafenPageClick", ad.id.toString())
            ).also { intent = Intent(Intent.ACTION_VIEW, Uri.parse(ad.h5)) }
            // 金币
            4 -> {intent = Intent(fragment.requireContext(), GoldActivity::class.java)}
            // 会员
            5 -> {intent = Intent(fragment.requireContext(), VipActivity::class.java)}
        }
        // Uses the nullable context so a click after the fragment detaches starts nothing.
        intent?.let {
            fragment.context?.startActivity(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(tab: v5.g_2, position: Int) {
        BaseExtension.configureTab(target as (v5.g_2, Int) -> Unit, tab, position)
    }

    override fun e(refreshLayout: m8.d_2) {
        (target as SearchActivity).viewModel.loadMore()
    }

    /**
     * The button's corner value is 11% of the given radius, truncated; for example 100f gives 11.
     */
    fun applyCornerRadius(radius: Float) {
        val ratio = 0.11f
        val button = target as MaterialButton
        val value = (radius * ratio).toInt()
        // Skips the refresh and redraw when the value has not changed.
        if (button.F != value) {
            button.F = value
            button.j()
            button.invalidate()
        }
    }

    override fun g(): Any? {
        when (type) {
            // Reads all dropped-event counts inside one transaction so the result is a single
            // consistent snapshot.
            5 -> {
                val store = target as g4.j_2
                val builder = q_2(10, false)
                builder.b = null
                builder.c = ArrayList<Any?>()
                builder.d = null
                builder.e = ""
                val metricsMap = HashMap<Any?, Any?>()
                val database = store.a()
                database.beginTransaction()
                try {
                    val metrics = g4.j_2.c0(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            emptyArray<String>()
                        ),
                        A6.c_2(store, metricsMap, builder, 8)
                    ) as b4.a_2
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    // endTransaction runs even on an exception; without setTransactionSuccessful
                    // having run, the changes are rolled back.
                    database.endTransaction()
                }
            }
            6 -> {
                val store = target as g4.j_2
                // Events older than the current time minus the retention span count as too old.
                val cutoff = store.b.b() - store.d.d
                val database = store.a()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // Each transport's count of expiring events is recorded as dropped before the
                    // rows are deleted; both steps share one transaction so a failure rolls back
                    // the record and the delete together.
                    try {
                        while (cursor.moveToNext()) {
                            store.K(cursor.getInt(0), b4.c_2.MESSAGE_TOO_OLD, cursor.getString(1))
                        }
                    } finally {
                        cursor.close()
                    }
                    // The same cutoff argument is reused so exactly the rows counted are deleted.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }
            // Clears the dropped-event log and stamps the upload time together, so a failure
            // cannot clear one without the other.
            7 -> {
                val store = (target as f4.f_2).i as g4.j_2
                val database = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.b())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val initializer = target as com.google.firebase.messaging.s_2
                @Suppress("UNCHECKED_CAST")
                val contexts = (initializer.b as g4.j_2).n(S5.i_2(27)) as Iterable<Y3.j_2>
                for (context in contexts) {
                    (initializer.c as B.c_2).N(context, 1, false)
                }
                return null
            }
        }
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        com.google.firebase.messaging.D_2.b(target as Intent)
    }
}
