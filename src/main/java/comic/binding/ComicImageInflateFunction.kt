/*
 * Function that inflates the same layout id as ComicImageItem.layoutResId and wraps the root in a
 * ModelComicImageBinding. Inflation never attaches; a true attachToRoot adds the view to the
 * container afterwards, and then a null container throws NullPointerException. The root must be a
 * ComicScaleImageView, or the cast throws. INFLATE_FUNCTION is the shared instance.
 */
package comic.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrimex.reader.comic.view.ComicScaleImageView
import com.evrimex.reader.databinding.ModelComicImageBinding

class ComicImageInflateFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function3<LayoutInflater, ViewGroup?, Boolean, ModelComicImageBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): ModelComicImageBinding {
        val view: View? = inflater.inflate(2131558666, container, false)
        if (attachToRoot) {
            container!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val selfView = view as ComicScaleImageView
        return ModelComicImageBinding(selfView, selfView)
    }

    companion object {
        @JvmField
        val INFLATE_FUNCTION: ComicImageInflateFunction = ComicImageInflateFunction(
            3,
            ModelComicImageBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evrimex/reader/databinding/ModelComicImageBinding;",
            0
        )
    }
}
