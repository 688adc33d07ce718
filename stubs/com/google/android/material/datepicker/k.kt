// Stand-in for com.google.android.material.datepicker.k, an R8-renamed Material date-picker class
// the compiled build's shared click handler casts to (app.comic.ui.ClickHandler kind 12); o() is
// the only member called, on a date picker the app never shows.
package com.google.android.material.datepicker

import android.app.Dialog

class k(private val dialog: Dialog) {
    /** Closes the picker. */
    fun o() {
        dialog.dismiss()
    }
}
