package at.will.play.aichat.ext

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
fun Number.dp2px(): Float = toFloat() * Resources.getSystem().displayMetrics.density
