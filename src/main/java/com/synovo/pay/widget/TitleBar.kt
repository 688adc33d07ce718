/*
 * Title bar layout that pads its top by the system status bar height. When the styled attribute at
 * index 0 is a positive dimension, it also adds one child view whose height is that dimension.
 */
package com.synovo.pay.widget

import billing.BillingHelper
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 带有标题的
 */
class TitleBar(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    init {
        val ctx = getContext()
        val resId =
            ctx.getResources().getIdentifier("status_bar_height", "dimen", "android")
        var topPadding = 0
        // If the system dimen is missing, the top padding stays at 0.
        if (resId > 0) {
            topPadding = ctx.getResources().getDimensionPixelSize(resId)
        }
        setPadding(0, topPadding, 0, 0)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, BillingHelper.attrs)
            val radius = a.getDimension(0, 0f)
            // The typed array is recycled right after its one read; a value of 0 or less adds no
            // child.
            a.recycle()
            if (radius > 0) {
                val divider = View(context)
                val params = LayoutParams(0, radius.toInt())
                params.l = LayoutParams.PARENT_ID
                params.v = LayoutParams.PARENT_ID
                params.t = LayoutParams.PARENT_ID
                params.i = LayoutParams.PARENT_ID
                divider.layoutParams = params
                addView(divider)
            }
        }
    }
}
