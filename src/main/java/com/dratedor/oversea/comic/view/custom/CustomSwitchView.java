/*
 * Draws from two fields: thumbX gives the thumb position and progress gives the track colour.
 * setChecked sets both at once, and the click's 200 ms ValueAnimator moves them frame by frame.
 * The ends come from onSizeChanged, so a setChecked before sizing puts the thumb at 0 until
 * onSizeChanged moves it to the right end. A click flips checked immediately, then animates from
 * the old end to the new one. onCheckedChanged hears of it only when the animator ends.
 */
package com.dratedor.oversea.comic.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An on/off switch: a rounded track with a round thumb that slides between its off and on
 * positions. A click toggles it; the change is reported to onCheckedChanged when the slide ends.
 */
public class CustomSwitchView extends View {
    public boolean checked;
    public boolean animating;
    public ValueAnimator animator;
    public float onCenterX;
    public float offCenterX;
    public Function1<? super Boolean, Unit> onCheckedChanged;

    /**
     * The value -1 holds only until sizing or setChecked places the thumb.
     */
    private float thumbX = -1f;
    private float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        animator = new ValueAnimator();
        animator.setDuration(200L);
        animator.addUpdateListener(a -> {
            // The names "values" and "progress" must match the holders set in the click listener,
            // or these casts fail.
            thumbX = (Float) a.getAnimatedValue("values");
            progress = (Float) a.getAnimatedValue("progress");
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Reports the state set at the click, after the thumb arrives. setChecked on its
                // own never calls this.
                if (onCheckedChanged != null) onCheckedChanged.invoke(checked);
            }
        });
        setOnClickListener(v -> {
            // A click during the slide is ignored, so a toggle cannot be reversed halfway.
            if (animating) return;
            // setChecked snaps thumbX and progress to the new end, but the animator's first frame
            // sets them back to the start, so the slide still plays.
            setChecked(!checked);
            animator.cancel();
            // Turning on moves the thumb from offCenterX to onCenterX with progress 0 to 1.
            // Turning off runs both in reverse.
            animator.setValues(
                    PropertyValuesHolder.ofFloat("values", checked ? offCenterX : onCenterX, checked ? onCenterX : offCenterX),
                    PropertyValuesHolder.ofFloat("progress", checked ? 0f : 1f, checked ? 1f : 0f));
            animator.start();
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state at once, without the slide (the slide is the click's). */
    public void setChecked(boolean checked) {
        this.checked = checked;
        progress = checked ? 1f : 0f;
        thumbX = checked ? onCenterX : offCenterX;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w 120 and h 40 give off centre 20 and on centre 100, so the thumb stays one
        // radius inside each edge.
        offCenterX = h / 2f;
        onCenterX = w - h / 2f;
        thumbX = checked ? onCenterX : offCenterX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        int off = Color.parseColor("#66FFFFFF");
        int on = Color.parseColor("#FC624E");
        // The track colour switches halfway through the slide, when progress crosses 0.5.
        trackPaint.setColor(progress >= 0.5f ? on : off);
        canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), r, r, trackPaint);
        // The thumb is 2 dp smaller than the track's half height. With h 40 px and density 2, that
        // gives radius 20 - 4 = 16.
        canvas.drawCircle(thumbX, r, r - 2 * getResources().getDisplayMetrics().density, thumbPaint);
    }
}
