// Stand-in for com.zhpan.bannerview.provider.RoundViewOutlineProvider (BannerViewPager, not served here):
// clips a view to a rectangle with rounded corners of the given radius.
package com.zhpan.bannerview.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
