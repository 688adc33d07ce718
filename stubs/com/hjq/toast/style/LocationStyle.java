// Stand-in for com.hjq.toast.style.LocationStyle (com.github.getActivity:Toaster, not served here).
package com.hjq.toast.style;

import com.hjq.toast.config.IToastStyle;

/** Another style with its gravity and x offset kept and its y offset replaced. */
public class LocationStyle implements IToastStyle {

    private final IToastStyle mStyle;
    private final int mYOffset;

    public LocationStyle(IToastStyle style, int yOffset) {
        mStyle = style;
        mYOffset = yOffset;
    }

    @Override
    public int getGravity() {
        return mStyle.getGravity();
    }

    @Override
    public int getXOffset() {
        return mStyle.getXOffset();
    }

    @Override
    public int getYOffset() {
        return mYOffset;
    }
}
