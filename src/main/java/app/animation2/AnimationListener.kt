/*
 * Defaults the start, cancel and repeat callbacks to no-ops, leaving implementers to supply only
 * onAnimationEnd.
 */
package app.animation2

import android.animation.Animator

internal interface AnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
