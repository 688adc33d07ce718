// Stand-in for com.hjq.shape.builder.ShapeDrawableBuilder of the ShapeView library
// (com.github.getActivity:ShapeView, which no registry serves): the background shape of a Shape* view.
// Only the members the app calls; the layout attributes are in res/values/attrs_shape.xml.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dratedor.oversea.comic.R;

public final class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    /** Left-to-right fill colours; when set they replace the solid colour. */
    private int[] gradientColors;
    private int strokeColor;
    private int strokeWidth;
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    /** Reads the app:shape_* attributes and, when the layout sets any, draws them as the background. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        if (a.hasValue(R.styleable.ShapeView_shape_solidGradientStartColor)
                && a.hasValue(R.styleable.ShapeView_shape_solidGradientEndColor)) {
            gradientColors = new int[] {
                    a.getColor(R.styleable.ShapeView_shape_solidGradientStartColor, 0),
                    a.getColor(R.styleable.ShapeView_shape_solidGradientEndColor, 0)};
        }
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        topLeftRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInTopLeft, radius);
        topRightRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInTopRight, radius);
        bottomLeftRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInBottomLeft, radius);
        bottomRightRadius = a.getDimension(R.styleable.ShapeView_shape_radiusInBottomRight, radius);
        boolean styled = a.getIndexCount() > 0;
        a.recycle();
        if (styled) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        gradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** In pixels; 0 draws no stroke. */
    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /** The radius of all four corners, in pixels. */
    public ShapeDrawableBuilder setRadius(float radius) {
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        return this;
    }

    /** Draws the shape as it now stands as the view's background. */
    public void intoBackground() {
        // A single rectangle with no state colours here; the library's builder also draws pressed,
        // disabled and selected colours, other shapes and shadows.
        GradientDrawable drawable = new GradientDrawable();
        if (gradientColors != null) {
            // Always left to right here, where the library reads the gradient orientation
            // attribute.
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadii(new float[] {
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
