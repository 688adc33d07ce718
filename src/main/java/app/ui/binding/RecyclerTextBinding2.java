/*
 * Binds a ConstraintLayout with a RecyclerView and a TextView stored as emptyText, both of them
 * required.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding2 implements ViewBinding {
    public final TextView emptyText;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public RecyclerTextBinding2(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView txtv) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.emptyText = txtv;
    }

    public static RecyclerTextBinding2 bind(View view) {
        int i = 2131362644;
        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, 2131362644);
        if (rv != null) {
            // i is reassigned before the second lookup, so the inner throw names the text view's
            // ID and the outer throw names the list's ID.
            i = 2131362984;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131362984);
            if (emptyText != null) {
                // The root is cast last, only after both lookups succeed.
                return new RecyclerTextBinding2((ConstraintLayout) view, rv, emptyText);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
