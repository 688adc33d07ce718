/*
 * Base for a refresh header that holds a title, an arrow image and a progress image. It starts the
 * progress animation when a refresh begins, stops it on detach, and keeps colors in step with the
 * refresh kernel it is attached to. On first use, measuring pads the content vertically; under an
 * exact height, it recenters the content with padding derived from the tallest child.
 * setPrimaryColors sends the first color to the kernel and applies the second to the title, arrow
 * and progress drawables.
 */
package app.refresh;

import Z1.g_2;
import m8.d_2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshHeader extends q8.b_2 {
    /**
     * Set by applyAccentColor; while it is true, setPrimaryColors returns before touching the
     * accent.
     */
    public boolean colorOverridden;
    /**
     * Height of the tallest measured child. A value of 0 means the first-measure setup has not yet
     * found a non-zero child, so that setup reruns.
     */
    public int maxChildHeight;
    public int paddingBottomValue;
    public int paddingTopValue;
    public int primaryColor;
    /**
     * True only while setPrimaryColors is pushing a color to the kernel, so a nested call made
     * during that push skips the kernel update.
     */
    public boolean primaryColorLocked;
    public B2.a_2 refreshKernel;
    public TextView titleView;
    public ImageView arrowView;
    public ImageView progressView;
    public ArrowDrawable arrowDrawable;
    public g8.a_2 progressDrawable;
    public int optionValue;

    public AbstractRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing if progressView is already visible (0 is View.VISIBLE). Otherwise an Animatable
     * drawable is started, and any other drawable is spun 36000 degrees over 100000 ms, which is
     * 100 turns at one turn per second.
     */
    @Override
    public final void i(d_2 refreshLayout, int viewHeight, int boundHeight) {
        if (this.progressView.getVisibility() != 0) {
            this.progressView.setVisibility(0);
            Drawable drawable = this.progressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                this.progressView.animate().rotation(36000.0f).setDuration(100000L);
            }
        }
    }

    @Override
    public final void a(SmartRefreshLayout refreshLayout, int viewHeight, int boundHeight) {
        i(refreshLayout, viewHeight, boundHeight);
    }

    /**
     * Keeps the kernel for later setPrimaryColors calls and pushes the current primaryColor to it
     * straight away.
     */
    @Override
    public final void d(B2.a_2 kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        kernel.E(this, this.primaryColor);
    }

    /**
     * Marks the colors as overridden, so later setPrimaryColors calls leave the accent alone. The
     * Paint in field b of each drawable is recolored, and a null drawable is skipped.
     */
    public final void applyAccentColor(int color) {
        this.colorOverridden = true;
        this.titleView.setTextColor(color);
        g_2 arrowDrawable = this.arrowDrawable;
        if (arrowDrawable != null) {
            ((Paint) arrowDrawable.b).setColor(color);
            this.arrowView.invalidateDrawable(this.arrowDrawable);
        }
        g_2 progressDrawable = this.progressDrawable;
        if (progressDrawable != null) {
            ((Paint) progressDrawable.b).setColor(color);
            this.progressView.invalidateDrawable(this.progressDrawable);
        }
    }

    /**
     * Cancels the rotation animators and stops a running Animatable so none of them keeps going
     * after the header leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View view = this.arrowView;
        View view2 = this.progressView;
        view.animate().cancel();
        view2.animate().cancel();
        Drawable drawable = this.progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First-measure setup: a top or bottom padding of 0 is replaced by r8.a_2.c(20.0f), the
        // result is stored for non-exact measures, and clipping to padding is turned off so
        // children can draw into the padding.
        if (this.maxChildHeight == 0) {
            int paddingTop = getPaddingTop();
            this.paddingTopValue = paddingTop;
            int paddingBottom = getPaddingBottom();
            this.paddingBottomValue = paddingBottom;
            if (paddingTop == 0 || paddingBottom == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int top = this.paddingTopValue;
                if (top == 0) {
                    top = r8.a_2.c(20.0f);
                }
                this.paddingTopValue = top;
                int bottom = this.paddingBottomValue;
                if (bottom == 0) {
                    bottom = r8.a_2.c(20.0f);
                }
                this.paddingBottomValue = bottom;
                setPadding(paddingLeft, top, paddingRight, bottom);
            }
            setClipToPadding(false);
        }
        int index = 0;
        // 1073741824 is MeasureSpec.EXACTLY. Example: with an exact height of 100 and a tallest
        // child of 140, offset is (100 - 140) / 2 = -20 on both top and bottom. With an exact
        // height of 160 and the same child, the padding becomes 0.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int contentHeight = this.maxChildHeight;
            if (size < contentHeight) {
                // Split the missing height evenly so the content stays centered
                int offset = (size - contentHeight) / 2;
                setPadding(getPaddingLeft(), offset, getPaddingRight(), offset);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            setPadding(getPaddingLeft(), this.paddingTopValue, getPaddingRight(), this.paddingBottomValue);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The tallest child is taken after super.onMeasure so the heights come from this pass.
        // Later passes skip the loop once maxChildHeight is non-zero.
        if (this.maxChildHeight == 0) {
            while (index < getChildCount()) {
                int measuredHeight = getChildAt(index).getMeasuredHeight();
                if (this.maxChildHeight < measuredHeight) {
                    this.maxChildHeight = measuredHeight;
                }
                index++;
            }
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length <= 0) {
            return;
        }
        // With a bitmap background, the primary color is not forwarded to the kernel.
        if (!(getBackground() instanceof BitmapDrawable)) {
            int primary = colors[0];
            if (!this.primaryColorLocked) {
                this.primaryColorLocked = true;
                this.primaryColor = primary;
                B2.a_2 refreshKernel = this.refreshKernel;
                if (refreshKernel != null) {
                    refreshKernel.E(this, primary);
                }
                this.primaryColorLocked = false;
            }
        }
        if (this.colorOverridden) {
            return;
        }
        // Example: setPrimaryColors(a, b) with no override applies b through applyAccentColor,
        // which sets colorOverridden. The last line then clears the flag, so the next call can
        // recolor. Only a direct applyAccentColor call leaves the flag set.
        if (colors.length > 1) {
            int accent = colors[1];
            applyAccentColor(accent);
            if (!this.colorOverridden) {
                return;
            }
            if (colors.length <= 1) {
                return;
            }
        }
        this.colorOverridden = false;
    }
}
