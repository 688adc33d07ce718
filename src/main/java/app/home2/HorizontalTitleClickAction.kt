/*
 * Handles a tap on a horizontal section's title by asking the fragment to open that section's
 * see-more list, using its title and its id converted to a string.
 */
package app.home2

import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal

class HorizontalTitleClickAction(val fragment: HomeFragment, val item: TypeHorizontal) :
    (Any, Any) -> Unit {

    override operator fun invoke(receiver: Any, arg: Any) {
        val holder = receiver as BindingViewHolder
        val d = arg as Int
        fragment.openSeeMore(item.title, item.id.toString())
    }
}
