/*
 * Inflates a layout into a TaskRewardDialogBinding. It first checks that an ImageView, a
 * ShapeTextView and a TextView are present, in that order, and throws a NullPointerException
 * naming the first one that is missing. Only the two text views and the root go into the binding.
 * INSTANCE offers one reusable LayoutInflater-to-binding function.
 */
package app.taskcenter

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.TaskRewardDialogBinding
import androidx.viewbinding.ViewBindings
import com.hjq.shape.view.ShapeTextView

class TaskRewardBindingInflater :
    Function1<LayoutInflater, TaskRewardDialogBinding> {

    override fun invoke(layoutInflater: LayoutInflater): TaskRewardDialogBinding {
        // Inflated detached, with no parent and attachToRoot false.
        val inflate = layoutInflater.inflate(2131558520, null, false)
        // The ImageView must exist but is not stored in the binding.
        if (ViewBindings.findChildViewById(inflate, 2131362361) as ImageView? != null) {
            val findViewById2 = ViewBindings.findChildViewById(inflate, 2131362974) as ShapeTextView?
            if (findViewById2 != null) {
                val findViewById3 = ViewBindings.findChildViewById(inflate, 2131362975) as TextView?
                if (findViewById3 != null) {
                    // Throws ClassCastException if the layout root is not a FrameLayout.
                    return TaskRewardDialogBinding(inflate as FrameLayout, findViewById2, findViewById3)
                }
                // The resource name is used so that the error names the missing view.
                val resourceName4 = inflate.resources.getResourceName(2131362975)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName4))
            }
            val resourceName3 = inflate.resources.getResourceName(2131362974)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName3))
        }
        val resourceName2 = inflate.resources.getResourceName(2131362361)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName2))
    }

    companion object {
        @JvmField
        val INSTANCE: TaskRewardBindingInflater = TaskRewardBindingInflater()
    }
}
