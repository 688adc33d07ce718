/*
 * Binds a ConstraintLayout that must contain six text views, looked up one after another, but
 * keeps only the fifth of them, as infoText. i tracks each ID in turn, so the exception names the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextGroupBinding implements ViewBinding {
    public final TextView infoText;

    public final ConstraintLayout rootLayout;

    public TextGroupBinding(ConstraintLayout constraintLayout, TextView text) {
        this.rootLayout = constraintLayout;
        this.infoText = text;
    }

    public static TextGroupBinding bind(View view) {
        int i = 2131362976;
        // The first four lookups and the sixth are presence checks only. Removing any of those
        // views from the layout makes bind throw even though no field refers to them.
        if (((TextView) ViewBindings.findChildViewById(view, 2131362976)) != null) {
            i = 2131362977;
            if (((TextView) ViewBindings.findChildViewById(view, 2131362977)) != null) {
                i = 2131362978;
                if (((TextView) ViewBindings.findChildViewById(view, 2131362978)) != null) {
                    i = 2131362979;
                    if (((TextView) ViewBindings.findChildViewById(view, 2131362979)) != null) {
                        i = 2131362980;
                        // This is the only view kept, and the local sumPages and the field
                        // infoText refer to the same object.
                        TextView sumPages = (TextView) ViewBindings.findChildViewById(view, 2131362980);
                        if (sumPages != null) {
                            i = 2131362981;
                            if (((TextView) ViewBindings.findChildViewById(view, 2131362981)) != null) {
                                return new TextGroupBinding((ConstraintLayout) view, sumPages);
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of whichever of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
