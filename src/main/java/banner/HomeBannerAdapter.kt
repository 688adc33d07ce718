/*
 * Binds banner pages by loading each Recommend's thumb into the cover image of a simple image
 * item.
 */
package banner

import android.widget.ImageView
import app.adapter.binder.BindingHolder
import app.adapter.binder.ViewBinder
import coil.load
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend

/** The home page banner's pages: each shows its Recommend's cover. */
class HomeBannerAdapter : ViewBinder() {
    override val layoutResId: Int get() = R.layout.view_simple_image_list_item

    override fun bindViewHolder(holder: BindingHolder?, data: Any?) {
        // Every item must be a Recommend and the holder non-null; anything else throws here.
        holder!!.findViewById<ImageView>(R.id.simple_image_cover_view).load((data as Recommend).thumb)
    }
}
