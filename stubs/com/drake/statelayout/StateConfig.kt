// Stand-in for com.drake.statelayout.StateConfig of StateLayout
// (com.github.liangjingkanji:StateLayout), which no registry serves here. Only the members the app
// calls: the global state layouts and callbacks every StateLayout uses.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {

    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    var errorLayout: Int = View.NO_ID

    @LayoutRes
    var loadingLayout: Int = View.NO_ID

    internal var onEmpty: (StateLayout.(View, Any?) -> Unit)? = null
    internal var onError: (StateLayout.(View, Any?) -> Unit)? = null
    internal var onLoading: (StateLayout.(View, Any?) -> Unit)? = null

    /** Runs each time a StateLayout shows its empty view, with that view and the tag given to showEmpty. */
    fun onEmpty(block: StateLayout.(View, Any?) -> Unit) {
        onEmpty = block
    }

    /** Runs each time a StateLayout shows its error view, with that view and the tag given to showError. */
    fun onError(block: StateLayout.(View, Any?) -> Unit) {
        onError = block
    }

    /** Runs each time a StateLayout shows its loading view, with that view and the tag given to showLoading. */
    fun onLoading(block: StateLayout.(View, Any?) -> Unit) {
        onLoading = block
    }
}
