/*
 * Opens the soft keyboard when the issue field gains focus and closes it when focus leaves. The
 * popup's context supplies the input method service.
 */
package app.listener

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.popup.IssueEditPopup

/**
 * Focus changes of [IssueEditPopup]'s description field (kind 2, the one its caller passes): the
 * soft keyboard opens while the field has focus and closes when it loses it, as on submit.
 */
class IssueEditFocusListener(private val popup: IssueEditPopup, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val imm = popup.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Uses the field's window token, so the keyboard closes for the window holding the
            // field.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
