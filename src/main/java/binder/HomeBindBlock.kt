/*
 * Serves as the bind callback of a BRV BindingAdapter. For each holder it reads the bound model
 * and fills the binding that matches the model's type. Recommend and ComicEntity covers load
 * through the context's Coil image loader. Being a function object, an instance can be passed
 * wherever the adapter takes its onBind block.
 */
package binder

import android.widget.ImageView
import app.ui.binding.ItemMineButtonBinding
import app.ui.binding.ItemRecommendBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

/**
 * The onBind block of the lists inside the home feed's rows; [kind] is the row (5 buttons, 7 history,
 * the others recommendation lists), and the model's own type picks how it is shown.
 */
class HomeBindBlock(val kind: Int) : (BindingAdapter.BindingViewHolder) -> Any? {
    override fun invoke(holder: BindingAdapter.BindingViewHolder): Any? {
        // The branch follows the model's runtime type, and a model of any other type binds
        // nothing. Each branch expects the item's layout to match the binding type it asks for.
        when (val model = holder.getModel<Any?>()) {
            is TypeButton.Button -> holder.getBinding<ItemMineButtonBinding>().apply {
                titleText.text = model.name
                // An icon of 0 means none and leaves the image as it is.
                if (model.icon != 0) avatarImage.setImageResource(model.icon)
            }
            is Recommend -> holder.getBinding<ItemRecommendBinding>().apply {
                firstText.text = model.title
                secondText.text = model.desc
                loadCover(ivImage, model.thumb)
            }
            is Catalog -> holder.getBinding<ItemRecommendBinding>().apply {
                firstText.text = model.name
                if (model.background != 0) ivImage.setImageResource(model.background)
            }
            is ComicEntity -> holder.getBinding<ItemRecommendBinding>().apply {
                firstText.text = model.comicName
                secondText.text = model.chapterName
                loadCover(ivImage, model.comicCover)
            }
            // The history row's footer ("see more").
            is String -> holder.getBinding<ItemRecommendBinding>().firstText.text = model
        }
        // Always returns null; all the work is done through the bindings.
        return null
    }

    private fun loadCover(ivImage: ImageView, cover: String?) {
        // The request is enqueued asynchronously with the view as its target, so the cover appears
        // later and fades in.
        ivImage.context.imageLoader.enqueue(ImageRequest.Builder(ivImage.context).apply {
            data(cover)
            target(ivImage)
            crossfade(true)
        }.build())
    }
}
