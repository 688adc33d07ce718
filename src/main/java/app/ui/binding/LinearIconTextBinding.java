/*
 * Binds an inflated ShapeLinearLayout that holds an icon and a label. It fails with a
 * NullPointerException naming the first missing ID, using i for the icon and i2 for the label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class LinearIconTextBinding implements ViewBinding {
    public final ShapeLinearLayout contentLayout;

    public final ImageView iconImage;

    public final TextView labelText;

    public final ShapeLinearLayout rootLayout;

    /**
     * contentLinear and shapeLinearLayout may be the same object, and bind passes the root for
     * both.
     */
    public LinearIconTextBinding(ShapeLinearLayout shapeLinearLayout, ImageView iconImg, ShapeLinearLayout contentLinear, TextView text) {
        this.rootLayout = shapeLinearLayout;
        this.iconImage = iconImg;
        this.contentLayout = contentLinear;
        this.labelText = text;
    }

    public static LinearIconTextBinding bind(View view) {
        int i = 2131362378;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131362378);
        if (iconImage != null) {
            // The cast runs only after the icon is found, so with a missing icon the
            // NullPointerException comes before any type check.
            ShapeLinearLayout contentLayout = (ShapeLinearLayout) view;
            int i2 = 2131362983;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131362983);
            if (labelText != null) {
                // The root is passed twice, so contentLayout and rootLayout refer to the same
                // view, and changes made through either field affect that one layout.
                return new LinearIconTextBinding(contentLayout, iconImage, contentLayout, labelText);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
