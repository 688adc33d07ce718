/*
 * Sets up the two RecyclerView adapters of the collect screen, and also serves as one click
 * handler; the constructor's kind picks the branch. Kind 1 configures the collect list with
 * binding, check and click handlers. Any kind other than 0 or 1 configures the recommend list. The
 * recommend list's item clicks come back into this class as kind 0, which opens the tapped comic.
 */
package app.collect

import androidx.recyclerview.widget.RecyclerView
import app.adapter.binder.CheckChangeHandler
import app.adapter.binder.ClickHandler
import app.adapter.binder.ItemBinder
import app.reader.ReaderNavigator
import app.renranix.detail.ResourceLookupFunction
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.Comic
import kotlin.reflect.typeOf
import util.StringUtils

class CollectAdapterSetup(val fragment: CollectFragment, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are untyped, and each branch casts them to what it expects, so passing the
     * wrong kind of argument throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = p1 as BindingViewHolder
                val ctx = fragment.requireContext()
                ReaderNavigator.openComic(ctx, holder.getModel() as Comic, "collectNull")
            }

            1 -> {
                val p: BindingAdapter = p1 as BindingAdapter
                // Interface models go to the interface pool, all others to the type pool
                if (StringUtils.isInterfaceType(p, "\$this\$setup", p2 as RecyclerView, "it", Comic::class.java)) {
                    p.interfacePool[typeOf<Comic>()] = ResourceLookupFunction(2, 15)
                } else {
                    p.typePool[typeOf<Comic>()] = ResourceLookupFunction(2, 16)
                }

                // Kind 4 matches none of CollectStateObserver's branches 0 to 3, so each collect
                // item is bound by that class's item-binding code.
                p.onBind(CollectStateObserver(fragment, 4))

                p.onChecked(CheckChangeHandler(p, fragment, 1))

                p.onClick(
                    *intArrayOf(2131362257),
                    block = ClickHandler(p, fragment, 9)
                )
            }

            else -> {
                val p: BindingAdapter = p1 as BindingAdapter
                if (StringUtils.isInterfaceType(p, "\$this\$setup", p2 as RecyclerView, "it", Comic::class.java)) {
                    p.interfacePool[typeOf<Comic>()] = ResourceLookupFunction(2, 17)
                } else {
                    p.typePool[typeOf<Comic>()] = ResourceLookupFunction(2, 18)
                }
                p.onBind(ItemBinder(15))
                p.onClick(
                    *intArrayOf(2131362279),
                    block = CollectAdapterSetup(fragment, 0)
                )
            }
        }
        return Unit
    }
}
