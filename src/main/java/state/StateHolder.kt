package state

import android.view.View

/** The block View.onClick (at.will.play.aichat.ext) runs with the clicked view. */
typealias StateHolder = (View) -> Unit
