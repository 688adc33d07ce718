package app.util

import android.view.View
import androidx.constraintlayout.widget.Group

/** Sets [listener] on every view the group references. */
fun Group.setAllOnClickListener(listener: View.OnClickListener) {
    val parent = parent as View
    for (id in referencedIds) {
        parent.findViewById<View>(id)?.setOnClickListener(listener)
    }
}
