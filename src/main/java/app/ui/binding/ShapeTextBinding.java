/*
 * Binds a ConstraintLayout root with one required ShapeTextView. bind throws a
 * NullPointerException naming the ID if the text view is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

public final class ShapeTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ShapeTextView textView;

    public ShapeTextBinding(ConstraintLayout constraintLayout, ShapeTextView txtv) {
        this.rootLayout = constraintLayout;
        this.textView = txtv;
    }

    public static ShapeTextBinding bind(View view) {
        int i = 2131362792;
        ShapeTextView textView = (ShapeTextView) ViewBindings.findChildViewById(view, 2131362792);
        if (textView != null) {
            // The root is cast only after the lookup succeeds, so a missing child is reported
            // before a wrong root type.
            return new ShapeTextBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
