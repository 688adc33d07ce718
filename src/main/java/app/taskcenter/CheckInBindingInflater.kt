/*
 * Inflates a layout into a CheckInDialogBinding after confirming that each required child view is
 * present. The views are looked up one at a time in a fixed order. The first one missing stops the
 * build with a NullPointerException naming that view's resource, so a broken layout fails at
 * inflation and not at a later use. The shared INSTANCE lets callers pass this object wherever a
 * LayoutInflater-to-binding function is expected.
 */
package app.taskcenter

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.CheckInDialogBinding
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeTextView

class CheckInBindingInflater :
    Function1<LayoutInflater, CheckInDialogBinding> {

    override fun invoke(layoutInflater: LayoutInflater): CheckInDialogBinding {
        // There is no parent and attachToRoot is false, so the root comes back detached and the
        // caller chooses where to attach it.
        val inflate = layoutInflater.inflate(2131558500, null, false)
        // This ImageView is only checked for presence and is not passed to the binding, yet a
        // missing one still aborts the build.
        if (ViewBindings.findChildViewById(inflate, 2131362314) as ImageView? != null) {
            val findViewById2 = ViewBindings.findChildViewById(inflate, 2131362847) as ShapeTextView?
            if (findViewById2 != null) {
                val findViewById3 = ViewBindings.findChildViewById(inflate, 2131362848) as TextView?
                if (findViewById3 != null) {
                    // Like the ImageView, this fourth view is required but is not stored in the
                    // binding.
                    if (ViewBindings.findChildViewById(inflate, 2131362849) as TextView? != null) {
                        // The root is cast to FrameLayout, so a layout with any other root type
                        // throws ClassCastException here.
                        return CheckInDialogBinding(inflate as FrameLayout, findViewById2, findViewById3)
                    }
                    // getResourceName turns the numeric id into its package:type/name form, so the
                    // message identifies which view is missing.
                    val resourceName5 = inflate.resources.getResourceName(2131362849)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName5))
                }
                val resourceName4 = inflate.resources.getResourceName(2131362848)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName4))
            }
            val resourceName3 = inflate.resources.getResourceName(2131362847)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName3))
        }
        val resourceName2 = inflate.resources.getResourceName(2131362314)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName2))
    }

    /**
     * A single stateless instance; callers can reuse it instead of allocating a new one each time.
     */
    companion object {
        @JvmField
        val INSTANCE: CheckInBindingInflater = CheckInBindingInflater()
    }
}
