/*
 * Binds a ConstraintLayout with a divider, an image, a title and a subtitle text, where the image
 * is required but not stored. bind uses i for the divider lookup and i2 for the other three. Each
 * failure path has its own throw with that variable's ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTextPairBinding implements ViewBinding {
    public final View divider;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public ViewTextPairBinding(ConstraintLayout constraintLayout, View view, TextView txtv, TextView subTxtv) {
        this.rootLayout = constraintLayout;
        this.divider = view;
        this.titleText = txtv;
        this.subtitleText = subTxtv;
    }

    public static ViewTextPairBinding bind(View view) {
        int i = 2131362069;
        // The divider is looked up as a plain View.
        View divider = ViewBindings.findChildViewById(view, 2131362069);
        if (divider != null) {
            // The root is cast after the divider is found and before the image lookup.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            int i2 = 2131362296;
            // This is a presence check only. The ImageView is discarded, so the binding has no
            // field for it.
            if (((ImageView) ViewBindings.findChildViewById(view, 2131362296)) != null) {
                i2 = 2131362961;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362961);
                if (titleText != null) {
                    i2 = 2131362988;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362988);
                    if (subtitleText != null) {
                        return new ViewTextPairBinding(rootLayout, divider, titleText, subtitleText);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        }
        // Only a missing divider reaches this throw, with i never reassigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
