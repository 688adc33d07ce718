/*
 * Turns an integer animator's updates into scroll offsets on a LinearLayoutManager to play the
 * scroll hint.
 */
package ui.rank

import android.animation.ValueAnimator
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The ranking pager's first-visit scroll hint: each animated value shifts the pager's list by that
 * many px ([kind] 0 the way out, 1 the way back).
 */
class RankAnimationUpdateListener(private val manager: LinearLayoutManager, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Re-anchors item 0 at the animated offset each frame; a value of -80 puts item 0 80 px
        // before the list's start. The cast requires an Int-valued animator.
        manager.scrollToPositionWithOffset(0, animation.animatedValue as Int)
    }
}
