package app.serial

import util.DisplayUtils

/** These dp in px, with the screen's density. */
fun Float.dpToPx(): Float = DisplayUtils.dpToPx(this)
