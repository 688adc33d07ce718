// Stand-in for com.hjq.shape.view.ShapeEditText of the ShapeView library
// (com.github.getActivity:ShapeView, which no registry serves): an EditText that draws the app:shape_* background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeEditText extends AppCompatEditText {

    /**
     * Only the inflation constructor, and no getShapeDrawableBuilder, unlike the library.
     */
    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs); // draws the layout's shape as the background
    }
}
