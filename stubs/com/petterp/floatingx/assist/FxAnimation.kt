// Stand-in for com.petterp.floatingx.assist.FxAnimation (io.github.petterpx:floatingx, not served here).
package com.petterp.floatingx.assist

import android.animation.Animator
import android.widget.FrameLayout

/** The animators run when a floating view appears ([fromAnimator]) and before it goes ([toAnimator]). */
abstract class FxAnimation {
    abstract fun fromAnimator(view: FrameLayout?): Animator?

    abstract fun toAnimator(view: FrameLayout?): Animator?
}
