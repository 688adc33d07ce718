/*
 * Binds a ConstraintLayout root to a HorizontalRecyclerView and one TextView. bind looks up the
 * recycler first, then the text, and throws naming whichever one is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.HorizontalRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HorizontalListBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HorizontalRecyclerView recyclerView;
    public final TextView textViewFirst;

    public HorizontalListBinding(ConstraintLayout constraintLayout, HorizontalRecyclerView horizontalRecyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.recyclerView = horizontalRecyclerView;
        this.textViewFirst = textView;
    }

    public static HorizontalListBinding bind(View view) {
        int n = 2131362620;
        // The result is cast to HorizontalRecyclerView. A different view type under this id passes
        // the null check and then fails with ClassCastException.
        HorizontalRecyclerView horizontalRecyclerView = (HorizontalRecyclerView)ViewBindings.findChildViewById(view, 2131362620);
        if (horizontalRecyclerView != null) {
            n = 2131362845;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362845);
            if (textView != null) {
                return new HorizontalListBinding((ConstraintLayout)view, horizontalRecyclerView, textView);
            }
        }
        // If the recycler view is absent, n is still 2131362620. Only when the recycler is found
        // does n move on to the text view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
