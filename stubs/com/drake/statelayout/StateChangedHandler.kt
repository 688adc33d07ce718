// Stand-in for com.drake.statelayout.StateChangedHandler of StateLayout
// (com.github.liangjingkanji:StateLayout), which no registry serves here.
package com.drake.statelayout

import android.view.View

/**
 * Puts state views into a StateLayout and takes them out when another state shows. The default
 * bodies add and remove the view; an implementation may override them, e.g. to animate.
 */
interface StateChangedHandler {

    /** Takes out [state], the view of the state that gives way. */
    fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        container.removeView(state)
    }

    /** Puts in [state], the view of the state now shown. */
    fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (state.parent == null) container.addView(state)
    }
}
