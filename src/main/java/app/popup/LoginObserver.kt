/*
 * Swaps the login popup's agreement image between two drawables whenever the observed Boolean
 * changes.
 */
package app.popup

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.ui.binding.SwitchableLayoutBinding

/** Keeps the agreement box of a login popup in step with the agreement state. */
class LoginObserver(private val binding: SwitchableLayoutBinding) : Observer<Boolean> {
    /**
     * The content view must be an ImageView, or this cast throws.
     */
    override fun onChanged(value: Boolean) {
        (binding.contentView as ImageView).setImageResource(if (value) 2131755061 else 2131755064)
    }
}
