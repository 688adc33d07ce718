package app.ui.click

import android.view.View

/** What a click runs: it gets the clicked view. */
typealias ClickBlock = (View) -> Unit
