/*
 * Drives a subclass's drawing from one repeating animator. Each frame stores the animated fraction
 * and invalidates the view, so the next draw reads the fresh value. The animator runs only while
 * the view is attached to a window.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Base of the app's looping loading animations: while attached, the progress runs from 0 to 1
 * over the given duration and starts again; subclasses draw from getAnimationProgress().
 */
public abstract class ProgressAnimationView extends View {

    private final ValueAnimator animator;
    private float animationProgress;

    public ProgressAnimationView(Context context, AttributeSet attrs, long durationMs) {
        super(context, attrs);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        // INFINITE with the default RESTART mode, so after reaching 1 the progress jumps back to 0
        // rather than running backwards.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear keeps progress proportional to time: with durationMs 1000, 250 ms in gives 0.25.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            animationProgress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public final float getAnimationProgress() {
        return animationProgress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator never ends by itself; cancelling on detach stops the updates and
        // invalidations for a view that is off screen. The last progress is kept, and the next
        // attach starts again from 0.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
