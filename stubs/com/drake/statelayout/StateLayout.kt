// Stand-in for com.drake.statelayout.StateLayout (com.github.liangjingkanji:StateLayout), which no
// registry serves here. Only the members the app calls: a FrameLayout whose child is the content,
// showing instead the loading, empty or error layout set in StateConfig.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Adds and removes the state views. */
    var stateChangedHandler: StateChangedHandler = object : StateChangedHandler {}

    /** The views shown so far, by state; the content view is the layout's own child. */
    private val stateViews = HashMap<Status, View>()
    private var status = Status.CONTENT

    fun showLoading(tag: Any? = null) = show(Status.LOADING, tag)

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun show(next: Status, tag: Any?) {
        // The content is the child the layout was inflated with, kept before any state view is added.
        if (!stateViews.containsKey(Status.CONTENT)) {
            stateViews[Status.CONTENT] = getChildAt(0) ?: return
        }
        val view = stateViews[next] ?: inflateState(next)?.also { stateViews[next] = it }
        if (next != status) {
            stateViews[status]?.let { stateChangedHandler.onRemove(this, it, status, tag) }
            status = next
        }
        if (view == null) return
        stateChangedHandler.onAdd(this, view, next, tag)
        val callback = when (next) {
            Status.LOADING -> StateConfig.onLoading
            Status.EMPTY -> StateConfig.onEmpty
            Status.ERROR -> StateConfig.onError
            Status.CONTENT -> null
        }
        callback?.invoke(this, view, tag)
    }

    /** Inflates the StateConfig layout of [status]; null when none is set. */
    private fun inflateState(status: Status): View? {
        val layout = when (status) {
            Status.LOADING -> StateConfig.loadingLayout
            Status.EMPTY -> StateConfig.emptyLayout
            Status.ERROR -> StateConfig.errorLayout
            Status.CONTENT -> View.NO_ID
        }
        if (layout == View.NO_ID) return null
        return LayoutInflater.from(context).inflate(layout, this, false)
    }
}
