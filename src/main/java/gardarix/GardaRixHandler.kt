/*
 * A single Function2 class with two roles, chosen by kind. Kind 0 configures a BindingAdapter for
 * Recommend items. Any other kind handles a click on an item's recommendArea view. The click path
 * reads the bound Recommend, and only when its bookId is non-null does it log a page-click event
 * and open ChapterListActivity with the id as the comicId extra. A null bookId does nothing.
 */
package gardarix

import android.content.Intent
import app.adapter.binder.ItemBinder
import app.renranix.detail.ResourceLookupFunction
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import kotlin.reflect.typeOf

class GardaRixHandler(private val fragment: GardaRixFragment, private val kind: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val recyclerSetupScope = p1 as BindingAdapter
                if (Recommend::class.java.isInterface) {
                    recyclerSetupScope.interfacePool[typeOf<Recommend>()] = ResourceLookupFunction(2, 25)
                } else {
                    recyclerSetupScope.typePool[typeOf<Recommend>()] = ResourceLookupFunction(2, 26)
                }
                recyclerSetupScope.onBind(ItemBinder(19))
                // The click handler is a new instance with kind 1, so its invocations take the
                // else branch below.
                recyclerSetupScope.onClick(R.id.recommendArea, block = GardaRixHandler(fragment, 1))
            }
            else -> {
                val bindingHolder = p1 as BindingViewHolder
                (bindingHolder._data as Recommend).bookId?.let {
                    AdvertiseEventManager.pageClick(fragment.requireContext(), b_2.l("vipAreaPageClick", it.toString()))
                    val intent = Intent(fragment.requireContext(), ChapterListActivity::class.java)
                    intent.putExtra("comicId", it.toString())
                    intent.putExtra("enter_from", "vipAreaPage")
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
