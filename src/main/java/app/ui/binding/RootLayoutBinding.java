/*
 * Wraps a view as a ConstraintLayout without looking up any children.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public static RootLayoutBinding bind(View view) {
        // A null view raises a NullPointerException with the message rootView. A non-null view of
        // another type raises ClassCastException at the cast.
        if (view != null) {
            return new RootLayoutBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
