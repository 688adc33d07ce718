/*
 * Binds an inflated ConstraintLayout that holds a divider view, an icon and a label, checked in
 * that order. Each missing view has its own throw, and each message is built from the ID variable
 * that is current on that branch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
    public final View divider;

    public final ImageView iconImage;

    public final TextView labelText;

    public final ConstraintLayout rootLayout;

    public ImageTextBinding(ConstraintLayout constraintLayout, View view, ImageView img, TextView txtv) {
        this.rootLayout = constraintLayout;
        this.divider = view;
        this.iconImage = img;
        this.labelText = txtv;
    }

    public static ImageTextBinding bind(View view) {
        int i = 2131362069;
        View divider = ViewBindings.findChildViewById(view, 2131362069);
        if (divider != null) {
            i = 2131362312;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131362312);
            if (iconImage != null) {
                // The root is cast only after the divider and the icon were found, so a wrong root
                // type shows up as ClassCastException only when both exist.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                // A second variable, i2, carries the label's ID, while i still holds the icon's ID
                // for the throw two branches down.
                int i2 = 2131362921;
                TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131362921);
                if (labelText != null) {
                    return new ImageTextBinding(rootLayout, divider, iconImage, labelText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // i was never reassigned on this path, so the message names the divider's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
