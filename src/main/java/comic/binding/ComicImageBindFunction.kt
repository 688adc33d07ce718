/*
 * Function that wraps an existing view in a ModelComicImageBinding, using the root as both
 * arguments. The root must be a ComicScaleImageView, or the cast throws ClassCastException.
 * BIND_FUNCTION is the shared instance that ComicImageItem exposes.
 */
package comic.binding

import android.view.View
import com.evrimex.reader.comic.view.ComicScaleImageView
import com.evrimex.reader.databinding.ModelComicImageBinding

class ComicImageBindFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function1<View, ModelComicImageBinding> {
    override fun invoke(view: View): ModelComicImageBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val selfView = view as ComicScaleImageView
        return ModelComicImageBinding(selfView, selfView)
    }

    companion object {
        @JvmField
        val BIND_FUNCTION: ComicImageBindFunction = ComicImageBindFunction(
            1,
            ModelComicImageBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/evrimex/reader/databinding/ModelComicImageBinding;",
            0
        )
    }
}
