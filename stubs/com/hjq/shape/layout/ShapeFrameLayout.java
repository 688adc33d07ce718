// Stand-in for com.hjq.shape.layout.ShapeFrameLayout of the ShapeView library
// (com.github.getActivity:ShapeView, which no registry serves): a FrameLayout that draws the app:shape_* background.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeFrameLayout extends FrameLayout {

    /**
     * Only the inflation constructor, and no getShapeDrawableBuilder, unlike the library.
     */
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs); // draws the layout's shape as the background
    }
}
