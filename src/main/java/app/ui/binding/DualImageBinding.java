/*
 * Binds a ConstraintLayout root to two image views and two text views. bind checks them in a fixed
 * order and throws on the first one missing. No separate container view is looked up: the root
 * also serves as the container, so containerLayout and rootView are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualImageBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Always the same instance as rootView, because bind passes the cast root for both arguments.
     */
    public final ConstraintLayout containerLayout;
    public final ImageView imageViewFirst;
    public final ImageView imageViewSecond;
    public final TextView textViewFirst;
    public final TextView textViewSecond;

    public DualImageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.containerLayout = constraintLayout2;
        this.imageViewFirst = imageView;
        this.imageViewSecond = imageView2;
        this.textViewFirst = textView;
        this.textViewSecond = textView2;
    }

    public static DualImageBinding bind(View view) {
        // The cast runs before any lookup. A root of another type therefore fails with
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        // n always names the view being looked up. If both image views exist but the first text
        // view does not, n is 2131362844 and the exception names that resource.
        int n = 2131362323;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362323);
        if (imageView != null) {
            n = 2131362329;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131362329);
            if (imageView2 != null) {
                n = 2131362844;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362844);
                if (textView != null) {
                    n = 2131362933;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362933);
                    if (textView2 != null) {
                        // The root appears twice here: once as the root and once as the container.
                        return new DualImageBinding(constraintLayout, constraintLayout, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
