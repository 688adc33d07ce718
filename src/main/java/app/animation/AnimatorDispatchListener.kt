/*
 * Routes each frame update of a ValueAnimator to one of three actions chosen by kind, casting the
 * untyped second and first values to the types that action needs. Kind 0 resyncs the spring-back
 * views, kind 1 repaints a parent view, and any other kind pushes the animated float into
 * drawables and then checks two app bar collections.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import anim.AnimationHost
import com.google.android.material.appbar.AppBarLayout
import drawable.AnimatedDrawable
import util.Errors
import widget.ViewContainer

class AnimatorDispatchListener(
    val kind: Int,
    val second: Any?,
    val first: Any?,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                (second as SpringBackLayout).syncSpringBackViews(first as View)
            }
            // Invalidates the parent of the host owner's view, so the parent redraws on every
            // frame.
            1 -> {
                ((((second as AnimationHost).owner as ViewContainer).view.parent as View).invalidate())
            }
            else -> {
                val appbar = second as AppBarLayout
                val lineDrawable = first as AnimatedDrawable
                val animatedValue = animator.animatedValue as Float
                lineDrawable.applyAnimatedValue(animatedValue)
                val wrapped = appbar.I
                if (wrapped is AnimatedDrawable) {
                    wrapped.applyAnimatedValue(animatedValue)
                }
                // Throws as soon as C or D holds any element, so the update finishes normally only
                // while both are empty.
                val iterator = appbar.C.iterator()
                if (iterator.hasNext()) {
                    throw Errors.unexpectedElement(iterator)
                }
                val iterator1 = appbar.D.iterator()
                if (iterator1.hasNext()) {
                    throw Errors.unexpectedElement(iterator1)
                }
            }
        }
    }
}
