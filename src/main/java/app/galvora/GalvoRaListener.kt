/*
 * Serves as a two-argument callback whose behaviour depends on the mode fixed at construction.
 * Mode 0 configures the comic list adapter and registers a mode-1 instance as its click handler.
 * Mode 1 handles those clicks by closing any open reader, logging the comic id, opening its
 * chapter and finishing the activity.
 */
package app.galvora

import androidx.recyclerview.widget.RecyclerView
import app.adapter.binder.ItemBinder
import app.adapter.binding.ItemBinding
import app.gaid.ActivityStack
import app.reader.ReaderNavigator
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.GalvoRaComic
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class GalvoRaListener(val activity: GalvoRaActivity, val mode: Int) : (Any?, Any?) -> Unit {

    // 模式 0 配置列表，其他模式处理条目点击
    override fun invoke(first: Any?, second: Any?) {
        // Every mode other than 0 is treated as a click, and the casts throw ClassCastException if
        // the arguments have other types.
        when (mode) {
            0 -> setupList(first as BindingAdapter, second as RecyclerView)
            else -> onItemClick(first as BindingViewHolder)
        }
    }

    private fun onItemClick(holder: BindingViewHolder) {
        if (ActivityStack.hasActivityOf(ReadActivity::class.java)) {
            ActivityStack.finishActivityOf(ReadActivity::class.java)
        }
        val comic = holder.getModel<GalvoRaComic>()
        AdvertiseEventManager.pageClick(activity, mapOf("topChartsPageClick" to comic.id.toString()))
        ReaderNavigator.openChapter(activity, comic.id.toString(), comic.chapterId.toString(), "topChartsPage")
        activity.finish()
    }

    private fun setupList(adapter: BindingAdapter, view: RecyclerView) {
        // GalvoRaComic's own modifiers choose the pool: an interface goes to interfacePool, any
        // other class to typePool, each with its own binding values.
        if (Modifier.isInterface(GalvoRaComic::class.java.modifiers)) {
            adapter.interfacePool[typeOf<GalvoRaComic>()] = ItemBinding(2, 5)
        } else {
            adapter.typePool[typeOf<GalvoRaComic>()] = ItemBinding(2, 6)
        }
        adapter.onBind(ItemBinder(24))
        adapter.onClick(R.id.wl, block = GalvoRaListener(activity, 1))
    }
}
