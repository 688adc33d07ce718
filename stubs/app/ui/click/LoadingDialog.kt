// Stand-in for an unknown library's internal loading view (progress, content and empty views and
// the root its transition runs in); only that library runs the branch that reads it.
package app.ui.click

import android.view.View
import android.view.ViewGroup

class LoadingDialog(
    val transitionRoot: ViewGroup,
    val progressView: View,
    val contentView: View,
    val emptyView: View,
) {
    /** When set, the views switch without a transition. */
    var noAnimation = false
    var animationDuration = 300L
    /** 1 shows the empty view, anything else the content. */
    var state = 0
}
