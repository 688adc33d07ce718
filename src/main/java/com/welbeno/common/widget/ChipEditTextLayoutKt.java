package com.welbeno.common.widget;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ChipEditTextLayoutKt {
    // Converts a dp value to pixels using the system display metrics.
    static final float getDp(float value) {
        // Unit 1 is COMPLEX_UNIT_DIP, so 8f gives 16f on a display with density 2.0.
        return TypedValue.applyDimension(1, value, Resources.getSystem().getDisplayMetrics());
    }
}
