/*
 * Cancels a stored animator when invoked: kind 0 treats the receiver as a ViewPropertyAnimator,
 * any other kind as a ValueAnimator.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.ViewPropertyAnimator

class AnimatorCancelAction(val kind: Int, val receiver: Any) : () -> Unit {

    override fun invoke(){
        when(kind) {
            0 -> (receiver as ViewPropertyAnimator).cancel()
            else -> (receiver as ValueAnimator).cancel()
        }
    }
}
