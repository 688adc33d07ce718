package app.util

import android.view.View

object ViewUtils {
    /** Shows [view] when [visible], else takes it out of the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
