// Stand-in for the Facebook SDK's internal keyboard helper that its crash guard wraps
// (facebook-core; the exact class is not known), under the name app.task.DispatchRunnable imports.
package focus

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class FocusHelper {
    /** Focuses [view] and opens the soft keyboard on it. */
    fun showKeyboard(view: EditText) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
