/*
 * Keeps the pages in items, and records in pageCache which item each position is bound to. Binding
 * ties a page item to its holder's views, and recycling unties it. Pages can be prepended or
 * appended; prepending shifts the cache keys to match. Binding reserves the page height from the
 * server's image size, then hands the load to ComicViewCallbacks.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comic.pager.ComicViewCallbacks
import comic.binding.ComicImageInflateFunction
import comic.binding.ComicImageItem
import comic.binding.ComicItemBase
import com.evrimex.reader.databinding.ModelComicImageBinding

/**
 * Page adapter of a ComicView, shared by its strip and pager layouts: each item is a
 * ComicImageItem shown in a ComicScaleImageView, whose image is loaded through the view's
 * onImageLoad hook (or Coil when none is set).
 */
class ComicAdapter(private val comicView: com.evrimex.reader.comic.view.ComicView) :
    RecyclerView.Adapter<ComicAdapter.PageHolder>() {

    val items = ArrayList<Any>()

    /** The item each adapter position is bound to, so a recycled view can be detached from it. */
    val pageCache = HashMap<Int, ComicItemBase>()

    class PageHolder(val binding: ModelComicImageBinding) : RecyclerView.ViewHolder(binding.root)

    fun addFirst(pages: List<ComicItemBase>) {
        items.addAll(0, pages)
        // Shifts each bound position by the number of pages inserted. With 3 new pages, the item
        // cached at 0 moves to key 3.
        val shifted = pageCache.mapKeys { it.key + pages.size }
        pageCache.clear()
        pageCache.putAll(shifted)
        notifyItemRangeInserted(0, pages.size)
    }

    fun addAll(pages: List<ComicItemBase>) {
        val start = items.size
        items.addAll(pages)
        notifyItemRangeInserted(start, pages.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ComicImageInflateFunction.INFLATE_FUNCTION.invoke(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position] as ComicImageItem
        // Detaches the item previously bound at this position, so two items never hold the same
        // binding.
        pageCache.remove(position)?.binding = null
        pageCache[position] = item
        item.binding = holder.binding
        item.viewState = comicView.config
        val view = holder.binding.image
        view.config = comicView.config
        view.setImageDrawable(null)
        // A page without an image stays empty, and no load is started.
        val image = item.page.image ?: return
        // Reserves the page's height from the sizes the server sent, until the image arrives.
        view.minimumHeight = if (image.width > 0) comicView.config.width * image.height / image.width else 0
        ComicViewCallbacks(comicView, 1).invoke(view, image)
    }

    override fun onViewRecycled(holder: PageHolder) {
        val position = holder.bindingAdapterPosition
        // A holder no longer attached reports NO_POSITION; nothing is detached then.
        if (position != RecyclerView.NO_POSITION) pageCache.remove(position)?.binding = null
    }
}
