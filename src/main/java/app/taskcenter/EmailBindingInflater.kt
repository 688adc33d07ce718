/*
 * Inflates a layout into an EmailDialogBinding holding a ShapeEditText, a ShapeTextView and a
 * TextView. Each required child is looked up in a fixed order, and the first absent one raises a
 * NullPointerException carrying its resource name. A fourth TextView must exist but is not kept.
 * The INSTANCE singleton serves as a reusable LayoutInflater-to-binding function.
 */
package app.taskcenter

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.EmailDialogBinding
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView

class EmailBindingInflater :
    Function1<LayoutInflater, EmailDialogBinding> {

    override fun invoke(layoutInflater: LayoutInflater): EmailDialogBinding {
        // Inflated without a parent, so the returned root is unattached and has no parent-derived
        // layout params.
        val inflate = layoutInflater.inflate(2131558497, null, false)
        // The edit field is the first view checked. If it is absent, nothing else is looked up.
        val findViewById = ViewBindings.findChildViewById(inflate, 2131362106) as ShapeEditText?
        if (findViewById != null) {
            val findViewById2 = ViewBindings.findChildViewById(inflate, 2131362838) as ShapeTextView?
            if (findViewById2 != null) {
                val findViewById3 = ViewBindings.findChildViewById(inflate, 2131362839) as TextView?
                if (findViewById3 != null) {
                    // This view is required for the build to succeed, but it is not handed to the
                    // binding constructor.
                    if (ViewBindings.findChildViewById(inflate, 2131362840) as TextView? != null) {
                        // The constructor argument order matters: root, then the edit field, then
                        // the two text views. The root cast fails if the layout root is not a
                        // FrameLayout.
                        return EmailDialogBinding(inflate as FrameLayout, findViewById, findViewById2, findViewById3)
                    }
                    // The resource name, rather than the raw id, goes into the message so that the
                    // failure names the view.
                    val resourceName5 = inflate.resources.getResourceName(2131362840)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName5))
                }
                val resourceName4 = inflate.resources.getResourceName(2131362839)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName4))
            }
            val resourceName3 = inflate.resources.getResourceName(2131362838)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName3))
        }
        val resourceName2 = inflate.resources.getResourceName(2131362106)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName2))
    }

    companion object {
        @JvmField
        val INSTANCE: EmailBindingInflater = EmailBindingInflater()
    }
}
