/*
 * Binds a ConstraintLayout root to a RoundImageView and a TextView. bind also requires a
 * ShapeTextView to be present, but it does not keep that view. Lookups run in a fixed order, and
 * the first missing view throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundImageTextBinding2
implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundImageView imageButtonFirst;
    public final TextView textViewFirst;

    public RoundImageTextBinding2(ConstraintLayout constraintLayout, RoundImageView roundImageView, TextView textView) {
        this.rootView = constraintLayout;
        this.imageButtonFirst = roundImageView;
        this.textViewFirst = textView;
    }

    public static RoundImageTextBinding2 bind(View view) {
        // The cast runs before any lookup. A root of the wrong type fails even if every child is
        // present.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        int n = 2131362323;
        // Must be the RoundImageView type. A plain ImageView under this id passes the null check
        // and then fails the cast.
        RoundImageView roundImageView = (RoundImageView)ViewBindings.findChildViewById(view, 2131362323);
        if (roundImageView != null) {
            n = 2131362929;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362929);
            if (textView != null) {
                n = 2131362933;
                // Presence-only check: the ShapeTextView must exist, but the binding stores no
                // reference to it.
                if ((ShapeTextView)ViewBindings.findChildViewById(view, 2131362933) != null) {
                    return new RoundImageTextBinding2(constraintLayout, roundImageView, textView);
                }
            }
        }
        // n names the first absent view. With the image and text present but no ShapeTextView, n
        // is 2131362933.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
