/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a view the
 * activity already has.
 */
package helper

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Keyboard helper the search screen calls before it runs a search. */
object DialogHelper {

    /** Hides the soft keyboard from the activity's focused view (or its window's decor view). */
    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view when nothing has focus, because it carries the same window
        // token that hiding needs.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
