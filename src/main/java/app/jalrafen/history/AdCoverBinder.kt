/*
 * Loads an image into a list row, either an ad's remote icon with a fallback drawable or a local
 * drawable resource id, with the constructor's viewType choosing both the layout and the branch
 * that binds it.
 */
package app.jalrafen.history

import android.widget.ImageView
import app.adapter.binder.BindingHolder
import app.adapter.binder.ViewBinder
import coil.load
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Ad

class AdCoverBinder(val viewType: Int) : ViewBinder() {
    /**
     * Only viewType 0 gets the ad cover layout; every other value gets the simple image layout,
     * whose view id the else branch of bindViewHolder looks up.
     */
    override val layoutResId: Int get() = if (viewType == 0)
        R.layout.view_ad_cover_item else R.layout.view_simple_image_list_item

    /**
     * In the ad branch a null item or a missing image view just skips loading; the else branch
     * casts data to a non-null Int and force-unwraps holder, so a null in either throws.
     */
    override fun bindViewHolder(holder: BindingHolder?, data: Any?) {
        when (viewType) {
            // 看图广告业务封面
            0 -> (data as Ad?)?.let { item ->
                holder?.findViewById<ImageView>(R.id.ad_cover_image)?.let { img ->
                    img.load(item.icon) {
                        placeholder(R.drawable.ad_cover_default_img)
                        error(R.drawable.ad_cover_default_img)
                    }
                }
            }

            // 看图封面
            else -> (data as Int).let { resId ->
                holder!!.findViewById<ImageView>(R.id.simple_image_cover_view).load(resId)
            }
        }
    }
}
