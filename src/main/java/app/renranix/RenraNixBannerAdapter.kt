/*
 * Adapts the banner library to show one full-size cover per Recommend, building each page view in
 * code rather than from a layout.
 */
package app.renranix

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dratedor.oversea.comic.model.Recommend
import com.youth.banner.adapter.BannerAdapter

/**
 * The wait-free page's banner: one cover per comic of the banner row. [kind] 0 is the only page
 * kind the page builds (the cover filling the page).
 */
class RenraNixBannerAdapter(val kind: Int, list: List<Recommend>) :
    BannerAdapter<Recommend, RenraNixBannerAdapter.Holder>(list) {

    /**
     * The page's image view is the holder's only view.
     */
    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ImageView(parent.context).apply {
            /**
             * Pages must fill the banner, so the image matches its parent in both directions, and
             * CENTER_CROP fills it without stretching.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindView(holder: Holder, data: Recommend, position: Int, size: Int) {
        // On each bind, Coil loads the thumb asynchronously into the recycled view.
        holder.imageView.load(data.thumb)
    }
}
