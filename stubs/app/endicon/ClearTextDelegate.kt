// Stand-in for com.google.android.material.textfield.ClearTextEndIconDelegate (Material internal):
// the clear-text end icon of a text field.
package app.endicon

import android.view.View
import android.widget.EditText

class ClearTextDelegate(val editText: EditText?, private val icon: View) {
    /** Shows the icon while the field has text. */
    fun refreshIcon() {
        // Ignores focus; Material's delegate shows the icon only while the field has focus and
        // text.
        icon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
