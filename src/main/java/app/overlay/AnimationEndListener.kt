/*
 * Runs onEndCallback when an animation ends or is cancelled and ignores start and repeat; with a
 * null callback, both calls do nothing.
 */
package app.overlay

import android.animation.Animator

class AnimationEndListener : Animator.AnimatorListener {
    var onEndCallback: (() -> Unit)? = null

    override fun onAnimationCancel(animation: Animator) {
        onEndCallback?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEndCallback?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
