/*
 * Sets up the release-version list and handles taps on its merge control. Kind 0 runs as the
 * BindingAdapter setup block: it registers ReleaseVersion.RVComic with a ResourceTextLambda, binds
 * items through PayItemBinder(23) and routes clicks on tvVersionMerged to a kind-1 instance. Kind
 * 1 takes the tapped holder's RVComic model and posts DispatchRunnable(8, holder, comic) to the
 * popup.
 */
package app.popup

import androidx.recyclerview.widget.RecyclerView
import app.task.DispatchRunnable
import app.comic.pay.PayItemBinder
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.BindingAdapter
import app.taskcenter.ResourceTextLambda
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class VersionListBinder(private val owner: ComicReleasePopup,
    private val kind: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                p1 as BindingAdapter
                p2 as RecyclerView
                // 接口类型与普通类型分开注册
                if (Modifier.isInterface(ReleaseVersion.RVComic::class.java.modifiers)) {
                    p1.interfacePool[typeOf<ReleaseVersion.RVComic>()] = ResourceTextLambda(2, 19)
                } else {
                    p1.typePool[typeOf<ReleaseVersion.RVComic>()] = ResourceTextLambda(2, 20)
                }
                p1.onBind(PayItemBinder(23))
                p1.onClick(
                    *intArrayOf(R.id.tvVersionMerged),
                    block = VersionListBinder(owner, 1)
                )
            }

            else -> {
                val holder = p1 as BindingViewHolder
                // For a click block, p1 is the view holder receiver and p2 is the clicked view id,
                // which is cast here but not otherwise used.
                p2 as Int
                val comic = holder.getModel<Any?>() as ReleaseVersion.RVComic
                owner.postAction(DispatchRunnable(8, holder, comic))
            }
        }
    }

}
