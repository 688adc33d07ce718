// Stand-in for com.google.android.material.textfield.PasswordToggleEndIconDelegate (Material
// internal): the show/hide password end icon of a text field.
package app.endicon

import android.view.View
import android.widget.EditText

class PasswordToggleDelegate(val editText: EditText, private val icon: View) {
    /** Checks the icon while the password shows in clear. */
    fun refreshIcon() {
        // Only a null method counts as clear; Material checks for a PasswordTransformationMethod
        // instead.
        icon.isSelected = editText.transformationMethod == null
    }
}
