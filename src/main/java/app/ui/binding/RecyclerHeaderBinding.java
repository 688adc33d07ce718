/*
 * Binds a ConstraintLayout that holds a RecyclerView, a title, a count text and a divider view.
 * bind finds each child in a fixed order and throws a NullPointerException naming the first
 * missing ID. The root is cast only once every child has been found, when the binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerHeaderBinding implements ViewBinding {
    public final TextView countText;

    public final View divider;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * The argument order is root, list, title, count, divider, which differs from the order the
     * fields are declared in.
     */
    public RecyclerHeaderBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView titleText, TextView count, View view) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.countText = count;
        this.divider = view;
    }

    public static RecyclerHeaderBinding bind(View view) {
        int i = 2131362645;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362645);
        if (recyclerView != null) {
            i = 2131362865;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362865);
            if (titleText != null) {
                i = 2131362982;
                TextView countText = (TextView) ViewBindings.findChildViewById(view, 2131362982);
                if (countText != null) {
                    i = 2131363059;
                    // The divider is looked up as a plain View, so a view of any type with this ID
                    // passes the check.
                    View divider = ViewBindings.findChildViewById(view, 2131363059);
                    if (divider != null) {
                        return new RecyclerHeaderBinding((ConstraintLayout) view, recyclerView, titleText, countText, divider);
                    }
                }
            }
        }
        // i always holds the ID of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
