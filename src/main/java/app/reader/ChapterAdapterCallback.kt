/*
 * Serves as both callbacks of the popup's chapter list, depending on callType: with 0 it sets up
 * the BindingAdapter of the RecyclerView, and with any other value it handles a tap on a chapter
 * row. The setup branch registers the Chapter type, the bind and checked handlers, and a click
 * handler that is a second instance of this class with callType 1. Both roles therefore act on the
 * same ChapterListPopup.
 */
package app.reader

import androidx.recyclerview.widget.RecyclerView
import app.adapter.binding.ItemBinding
import app.adapter.binder.ItemBinder
import com.drake.brv.BindingAdapter
import app.tasks.PopupTask
import app.util.SetupCheck
import com.dratedor.oversea.comic.model.Chapter
import kotlin.reflect.typeOf

class ChapterAdapterCallback(
    private val chapterListPopup: ChapterListPopup,
    private val callType: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (callType) {
            0 -> {
                val recyclerSetup = arg1 as BindingAdapter
                val itemView = arg2 as RecyclerView
                // Chapter is registered in interfacePool or typePool depending on this check, and
                // each pool gets a different ItemBinding.
                if (SetupCheck.isInterfaceModel(recyclerSetup, "\$this\$setup", itemView, "it", Chapter::class.java)) {
                    recyclerSetup.interfacePool[typeOf<Chapter>()] = ItemBinding(2, 3)
                } else {
                    recyclerSetup.typePool[typeOf<Chapter>()] = ItemBinding(2, 4)
                }
                recyclerSetup.onBind(ItemBinder(23) as BindingAdapter.BindingViewHolder.() -> Unit)
                recyclerSetup.onChecked(ListCheckedUpdater(recyclerSetup, 0))
                recyclerSetup.onClick(2131362277, block = ChapterAdapterCallback(chapterListPopup, 1))
            }
            else -> {
                val bindingHolder = arg1 as BindingAdapter.BindingViewHolder
                val item = bindingHolder.getModel<Chapter>()
                val popup = chapterListPopup
                popup.selectedChapter = item
                val absoluteAdapterPosition = bindingHolder.absoluteAdapterPosition
                // Maps the row back to chapter order. With reversed on and 10 display chapters,
                // row 0 gives position 9 and row 3 gives 6. A null list counts as size 0.
                popup.selectedPosition = if (popup.reversed) ((popup.displayChapters?.size ?: 0) - 1) - absoluteAdapterPosition else absoluteAdapterPosition
                popup.dismissWith(PopupTask(popup, 26))
            }
        }
    }
}
