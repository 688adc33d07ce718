// Stand-in for com.hjq.shape.view.ShapeView of the ShapeView library
// (com.github.getActivity:ShapeView, which no registry serves): a View that draws the app:shape_* background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {

    /**
     * Only the inflation constructor, and no getShapeDrawableBuilder, unlike the library.
     */
    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs); // draws the layout's shape as the background
    }
}
