// Stand-in for com.hjq.shape.builder.TextColorBuilder of the ShapeView library
// (com.github.getActivity:ShapeView, which no registry serves): the text gradient of ShapeTextView.
// Only the members the app calls; the layout attributes are in res/values/attrs_shape.xml.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratedor.oversea.comic.R;

public final class TextColorBuilder {

    private final TextView view;
    /** Left-to-right text colours across the view's width; null draws the plain text colour. */
    private int[] gradientColors;

    public TextColorBuilder(TextView view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeTextColor);
        if (a.hasValue(R.styleable.ShapeTextColor_shape_textStartColor)
                && a.hasValue(R.styleable.ShapeTextColor_shape_textEndColor)) {
            gradientColors = new int[] {
                    a.getColor(R.styleable.ShapeTextColor_shape_textStartColor, 0),
                    a.getColor(R.styleable.ShapeTextColor_shape_textEndColor, 0)};
        }
        a.recycle();
    }

    /** Two or more colours. */
    public TextColorBuilder setTextGradientColors(int... colors) {
        gradientColors = colors;
        return this;
    }

    /** Paints the text with the gradient; the view calls it again when its width changes. */
    public void intoTextColor() {
        Shader shader = null;
        if (gradientColors != null && view.getWidth() > 0) {
            // Always horizontal here; the library also reads a centre colour and the gradient
            // orientation.
            shader = new LinearGradient(0, 0, view.getWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP);
        }
        view.getPaint().setShader(shader);
        view.invalidate();
    }
}
