// Stand-in for com.lxj.xpopup.widget.PopupDrawerLayout (XPopup): the full-screen frame of a
// drawer popup, which puts its drawer child at the chosen side and slides it in.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupDrawerLayout extends FrameLayout {
    private boolean slidePending;
    private boolean fromRight;
    private long duration;

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the drawer on its side (null is Left); it slides in over duration ms (-1: 300). */
    public void open(PopupPosition position, int duration) {
        fromRight = position == PopupPosition.Right;
        this.duration = duration < 0 ? 300 : duration;
        View drawer = getChildAt(0);
        LayoutParams params = (LayoutParams) drawer.getLayoutParams();
        params.gravity = fromRight ? Gravity.END : Gravity.START;
        drawer.setLayoutParams(params);
        slidePending = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!slidePending) return;
        slidePending = false;
        View drawer = getChildAt(0);
        drawer.setTranslationX(fromRight ? drawer.getWidth() : -drawer.getWidth());
        // Only the opening slide runs: dismiss removes the drawer at once, while XPopup slides it
        // back out; dragging it shut is not handled either.
        drawer.animate().translationX(0).setDuration(duration).start();
    }
}
