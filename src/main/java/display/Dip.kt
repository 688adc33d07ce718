package display

import android.content.res.Resources

/** This many dp in pixels. */
val Float.dip: Float
    get() = this * Resources.getSystem().displayMetrics.density
