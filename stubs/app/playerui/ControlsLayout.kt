// Stand-in for androidx.media3.ui.PlayerControlViewLayoutManager (media3-ui internal): the timer that
// hides the player controls and the animators that show and hide them.
package app.playerui

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper

class ControlsLayout(private val controls: ControlsView) {
    val showAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { controls.alpha = it.animatedValue as Float }
    }
    val hideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener { controls.alpha = it.animatedValue as Float }
    }
    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { hideAnimator.start() }

    /** Hides the controls 5 s from now, cancelling an earlier countdown. */
    fun restartHideTimer() {
        handler.removeCallbacks(hide)
        // Fixed at 5 s; media3 uses the view's configurable show timeout.
        handler.postDelayed(hide, 5000L)
    }
}
