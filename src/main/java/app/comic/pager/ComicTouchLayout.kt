/*
 * Layout that gives every non-null touch event to a gesture detector built on
 * ReadGestureListener(this, 2), then still runs the normal view handling.
 */
package app.comic.pager

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.reader.ReadGestureListener
import androidx.core.view.GestureDetectorCompat
import settings.ComicConfig

@SuppressLint("ViewConstructor")
class ComicTouchLayout(
    context: Context,
    internal var config: ComicConfig
) : ConstraintLayout(context) {

    private val gestureDetector = GestureDetectorCompat(context, ReadGestureListener(this, 2))

    init {
        // An empty click listener makes the view clickable, so super.onTouchEvent consumes the
        // down event and later events keep arriving.
        setOnClickListener { }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var ret = event != null && gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event) || ret
    }
}
