/*
 * Limits the text to COLLAPSED_LINES through maxLines, and lifts the limit to Int.MAX_VALUE on
 * setExpanded(true). isExpanded is the only state, exposed read-only through expanded.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.functions.Function1

/** A text that shows its first three lines until it is expanded, and tells its listeners when it is. */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var isExpanded = false
    private var onExpand: Function1<Any?, Unit>? = null
    private var onCollapse: Function1<Any?, Unit>? = null

    init {
        maxLines = COLLAPSED_LINES
    }

    val expanded: Boolean
        get() = isExpanded

    /**
     * Both listeners are replaced together, and only the latest pair is kept.
     */
    fun setOnExpandListener(onExpand: Function1<Any?, Unit>, onCollapse: Function1<Any?, Unit>) {
        this.onExpand = onExpand
        this.onCollapse = onCollapse
    }

    fun setExpanded(expanded: Boolean) {
        // The matching listener is always called with this view as its argument, even when the
        // state is unchanged. With no listeners set, only maxLines changes.
        isExpanded = expanded
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        (if (expanded) onExpand else onCollapse)?.invoke(this)
    }

    /** True when the text has more lines than the collapsed view shows. */
    fun isOverflowing(): Boolean = lineCount > COLLAPSED_LINES

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
