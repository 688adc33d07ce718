// Stand-in for com.hjq.shape.layout.ShapeRecyclerView of the ShapeView library
// (com.github.getActivity:ShapeView, which no registry serves): a RecyclerView that draws the app:shape_* background.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRecyclerView extends RecyclerView {

    /**
     * Only the inflation constructor, and no getShapeDrawableBuilder, unlike the library.
     */
    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs); // draws the layout's shape as the background
    }
}
