/*
 * Animator listener whose behaviour is chosen by kind, with target cast to match it. Kind 0
 * restarts a ValueAnimator, kind 1 re-enables swiping on the ranking pager, and any other kind
 * drives a CustomSwitchView. Only start and end are handled, and a target that does not match its
 * kind throws ClassCastException at the cast.
 */
package ui.rank

import android.animation.Animator
import android.animation.ValueAnimator
import app.gaid.VibrationHelper
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.view.custom.CustomSwitchView

class MultiAnimatorListener(
    val target: Any?,
    val kind: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> { /* donothing */
            }

            1 -> { /* donothing */
            }

            else -> {
                (target as CustomSwitchView).animating = true
                VibrationHelper.vibrate()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator): Unit = Unit
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val animator = target as ValueAnimator
                // Starting it again from its own end makes the animator loop, pausing 500 ms
                // between runs.
                animator.startDelay = 500L
                animator.start()
            }

            1 ->
                (target as RankingActivity)
                    .binding.viewPager.isUserInputEnabled = true

            else -> {
                val switchView = target as CustomSwitchView
                switchView.animating = false
                switchView.onCheckedChanged?.invoke(switchView.checked)
            }
        }
    }
}
