/*
 * Moves a view during a fling by integrating velocity over the real time between frames, along X
 * when axis is 0 and along Y otherwise. After each step it resyncs the spring-back views.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.ViewGroup
import kotlin.jvm.internal.Ref.LongRef

class FlingTranslateListener(
    val clock: LongRef,
    val speed: Float,
    val container: ViewGroup,
    val callback: SpringBackLayout,
    val axis: Int,   // 0 = X, else Y
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (axis) {
            0 -> {
                val `in` = animator.currentPlayTime
                // Milliseconds since the previous frame. clock is shared state holding the last
                // play time and is updated right after.
                val saved = (`in` - clock.element).toFloat()
                clock.element = `in`
                val value = (animator.animatedValue as Float) * speed
                // Velocity is animatedValue times speed, per second. For example, a value of 0.5
                // with speed 2000 over a 16 ms frame subtracts 16 px.
                container.translationX = container.translationX - value * (saved / 1000f)
                callback.syncSpringBackViews(container)
            }
            else -> {
                val `in` = animator.currentPlayTime
                val saved = (`in` - clock.element).toFloat()
                clock.element = `in`
                val value = (animator.animatedValue as Float) * speed
                container.translationY = container.translationY - value * (saved / 1000f)
                callback.syncSpringBackViews(container)
            }
        }
    }
}
