/*
 * Dialog that fires onOutsideTouch when a press begins outside the decor view, widened by the
 * window touch slop, and still passes the event on. E.g. slop 16 and width 300: x 310 counts as
 * inside, x 320 as outside.
 */
package base.ui

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class TouchOutsideDialog(context: Context, theme: Int) : Dialog(context, theme) {
    var onOutsideTouch: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val edge = ViewConfiguration.get(context).scaledWindowTouchSlop
            val x = event.x
            val y = event.y
            window?.decorView?.let { view ->
                if (x < -edge || y < -edge || x > view.width + edge || y > view.height + edge) {
                    onOutsideTouch?.invoke()
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
