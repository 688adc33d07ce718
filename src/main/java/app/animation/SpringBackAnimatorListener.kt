/*
 * An animation end listener that runs the optional per-call callback on the view, then the owning
 * layout's onSpringBack callback if one is set.
 */
package app.animation

import android.animation.Animator
import android.view.View
import app.animation2.AnimationListener

class SpringBackAnimatorListener(
    val onEnd: ((View) -> Unit)?,
    val view: View,
    val owner: SpringBackLayout,
) : AnimationListener {
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(view)
        owner.onSpringBack?.invoke(view)
    }
}
