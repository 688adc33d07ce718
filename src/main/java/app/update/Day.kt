/*
 * Models a weekday's comics and draws one comic row. bindComicItem reads the row's model as an
 * UpdateComic, loads the cover through Coil's load, and sets the name text.
 */
package app.update

import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.UpdateComic

/** One weekday of the update schedule: the comics updated that day and those it recommends. */
data class Day(val comics: List<UpdateComic>?, val recommends: List<UpdateComic>? = null)

/** A row of a day page's lists: an updated comic. */
typealias ComicItem = UpdateComic

/**
 * Shows a day page's row (item_comic_grid): the comic's cover and name. The lists' setup names only the
 * row's layout; the app bound the row's views through data binding, which is not generated here.
 */
fun BindingAdapter.BindingViewHolder.bindComicItem() {
    val comic = getModel<ComicItem>()
    // The !! make a row whose layout lacks ivComicCover or tvComicName throw NullPointerException
    // at bind time.
    itemView.findViewById<ImageView>(R.id.ivComicCover)!!.load(comic.image)
    itemView.findViewById<TextView>(R.id.tvComicName)!!.text = comic.name
}
