/*
 * Applies each frame's alpha to the banner background and the title together, so they fade in
 * step.
 */
package app.anim

import android.animation.ValueAnimator
import com.dratedor.oversea.comic.ui.rank.RankingActivity

/**
 * Animation steps of the ranking screen, by [kind]; kind 2 fades the rank's banner background and
 * title in with the animated alpha.
 */
class MultiUpdateListener(private val activity: RankingActivity, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float, as from ValueAnimator.ofFloat; any other type throws.
        val alpha = animation.animatedValue as Float
        activity.binding.ivBannerBg.alpha = alpha
        activity.binding.tvTitle.alpha = alpha
    }
}
