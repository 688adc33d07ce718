// Stand-in for com.google.android.material.textfield.DropdownMenuEndIconDelegate (Material
// internal): the dropdown end icon of an exposed-dropdown field.
package app.endicon

import android.widget.AutoCompleteTextView

class DropdownDelegate(private val field: AutoCompleteTextView) {
    fun toggleDropdown() {
        if (field.isPopupShowing) field.dismissDropDown() else field.showDropDown()
    }
}
