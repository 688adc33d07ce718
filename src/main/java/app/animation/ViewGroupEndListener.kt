/*
 * An animation end listener that hands the view group to its owning layout's
 * springBackIfOverThreshold when the animation finishes.
 */
package app.animation

import android.animation.Animator
import android.view.ViewGroup
import app.animation2.AnimationListener

class ViewGroupEndListener(val owner: SpringBackLayout, val group: ViewGroup, val kind: Int) : AnimationListener {
    override fun onAnimationEnd(animation: Animator) {
        owner.springBackIfOverThreshold(group)
    }
}
