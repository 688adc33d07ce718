/*
 * Slides the catalog title and content layout up by the content layout's height once the app bar
 * reaches full collapse, and animates both back to zero at every other offset, with the shared
 * boolean ref holding the state between calls.
 */
package app.adapter.binder

import com.google.android.material.appbar.AppBarLayout
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import W4.c_2

internal class AppBarOffsetListener(
    private val activity: CatalogActivity,
    private val expanded: Ref.BooleanRef
) : c_2 {

    override fun a(layout: AppBarLayout, i: Int) {
        // Collapse distance is the bar height minus the toolbar height: a 600px bar with a 150px
        // toolbar gives 450, so only an offset whose absolute value is exactly 450 counts.
        val collapse = layout.height - activity.binding.toolbar.height
        when {
            abs(i) == collapse -> {
                // The flag makes the slide start once per collapse; the else branch clears it and
                // re-animates to zero on each partial offset.
                if (expanded.element) return
                expanded.element = true
                activity.binding.titleText.animate()
                    .translationY(-activity.binding.contentLayout.height.toFloat()).start()
                activity.binding.contentLayout.animate()
                    .translationY(-activity.binding.contentLayout.height.toFloat()).start()
            }
            else -> {
                expanded.element = false
                activity.binding.titleText.animate().translationY(0f).start()
                activity.binding.contentLayout.animate().translationY(0f).start()
            }
        }
    }
}
