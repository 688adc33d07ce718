/*
 * Sets up a generic bottom-anchored dialog fragment for any view binding through its base class's
 * overridable properties: the task theme, a window animation value of 0 and bottom gravity.
 */
package base.ui

import android.view.Gravity
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.CheckInDialogBinding
import com.dratedor.oversea.comic.R

/**
 * The task centre's dialogs (bind email, check-in, task reward), built by BottomDialogHelper from
 * their binding inflater: a sheet at the bottom of the screen. Its builder sets whether a tap
 * outside (canceledOnTouchOutside) or the back key (isCancelable) closes it.
 */
class EmailDialog<B : ViewBinding> : BaseBindingDialogFragment<B>() {

    /**
     * Public so the builder can change it; true unless the builder sets otherwise.
     */
    public override var canceledOnTouchOutside: Boolean = true

    override val themeRes: Int = R.style.TaskDialog

    override val windowAnimations: Int = 0

    override val gravity: Int = Gravity.BOTTOM

    /** Its views take their clicks through the onBound callback. */
    override fun onClick(v: View) {}
}

/** The check-in dialog, as ActionHandler kind 5 receives it. */
typealias CheckInDialogPopup = EmailDialog<CheckInDialogBinding>
