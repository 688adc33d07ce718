/*
 * Lets the top-up page set the inherited popup's confirm action by passing a block.
 */
package app.popup

import android.content.Context
import dialogs.ConfirmPopup

/** The top-up page's confirm popup: [ConfirmPopup] with its confirm action set by a call. */
class ConfirmDialog(context: Context) : ConfirmPopup(context) {
    fun setOnConfirm(block: () -> Unit) {
        onConfirm = block
    }
}
