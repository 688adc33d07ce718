// Stand-in for com.petterp.floatingx.assist.FxGravity (io.github.petterpx:floatingx, not served here):
// where a floating view starts, as an android.view.Gravity pair.
package com.petterp.floatingx.assist

import android.view.Gravity

enum class FxGravity(val value: Int) {
    DEFAULT(Gravity.LEFT or Gravity.TOP),
    LEFT_OR_TOP(Gravity.LEFT or Gravity.TOP),
    LEFT_OR_CENTER(Gravity.LEFT or Gravity.CENTER_VERTICAL),
    LEFT_OR_BOTTOM(Gravity.LEFT or Gravity.BOTTOM),
    RIGHT_OR_TOP(Gravity.RIGHT or Gravity.TOP),
    RIGHT_OR_CENTER(Gravity.RIGHT or Gravity.CENTER_VERTICAL),
    RIGHT_OR_BOTTOM(Gravity.RIGHT or Gravity.BOTTOM),
    TOP_OR_CENTER(Gravity.CENTER_HORIZONTAL or Gravity.TOP),
    BOTTOM_OR_CENTER(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM),
}
