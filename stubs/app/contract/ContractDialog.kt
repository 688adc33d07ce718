// Stand-in for app.contract.ContractDialog, a dialog class of another build that the shared click
// handler (app.comic.ui.ClickHandler kind 8) casts to; its library is not known. A click closes it.
package app.contract

import android.app.Dialog
import android.content.Context

class ContractDialog(context: Context) : Dialog(context) {
    fun handleClick() {
        dismiss()
    }
}
