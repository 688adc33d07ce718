/*
 * The text fields, singleButton and callbacks must be set before the popup is shown. onCreate
 * reads them once when the popup builds its view, and later changes do not reach a popup already
 * created.
 */
package dialogs

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dratedor.oversea.comic.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centred question with a confirm and a cancel button; either closes the popup and then runs its
 * callback. [singleButton] leaves only the confirm button.
 */
open class ConfirmPopup(context: Context) : CenterPopupView(context) {
    var title: String = ""
    var subTitle: String = ""
    var confirmText: String = ""
    var cancelText: String = ""
    var singleButton: Boolean = false

    @JvmField
    var onConfirm: () -> Unit = {}

    @JvmField
    var onCancel: () -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.confirm_popup

    override fun onCreate() {
        super.onCreate()
        val view = popupImplView
        view.findViewById<TextView>(R.id.tvConfirmTitle)!!.text = title
        view.findViewById<TextView>(R.id.tvConfirmMessage)!!.text = subTitle
        val confirm = view.findViewById<TextView>(R.id.tvConfirm)!!
        val cancel = view.findViewById<TextView>(R.id.tvCancel)!!
        // Empty strings keep the layout's own button labels. title and subTitle have no such
        // fallback and show as empty.
        if (confirmText.isNotEmpty()) confirm.text = confirmText
        if (cancelText.isNotEmpty()) cancel.text = cancelText
        cancel.visibility = if (singleButton) View.GONE else View.VISIBLE
        // Each callback runs once the popup has been dismissed, through dismissWith's runnable,
        // not on the click itself.
        confirm.setOnClickListener { dismissWith { onConfirm() } }
        cancel.setOnClickListener { dismissWith { onCancel() } }
    }
}
