// Stand-in for com.hjq.shape.view.ShapeImageView of the ShapeView library
// (com.github.getActivity:ShapeView, which no registry serves): an ImageView that draws the app:shape_* background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeImageView extends AppCompatImageView {

    /**
     * Only the inflation constructor, and no getShapeDrawableBuilder, unlike the library.
     */
    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs); // draws the layout's shape as the background
    }
}
