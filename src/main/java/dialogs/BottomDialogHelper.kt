package dialogs

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import base.ui.EmailDialog

/** Builds the task centre's bottom dialogs. */
object BottomDialogHelper {

    /** A dialog whose content is the binding [inflater] makes; the caller sets it up with apply { }. */
    fun <B : ViewBinding> create(inflater: (LayoutInflater) -> B): EmailDialog<B> =
        EmailDialog<B>().apply { bindingInflater = inflater }
}
