/*
 * Binds a ConstraintLayout root to a RecyclerView and two TextViews, which it looks up in that
 * order. Construction succeeds only when all three exist. Otherwise bind throws with the resource
 * name of the first one it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerDualTextBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textViewFirst;
    public final TextView textViewSecond;

    public RecyclerDualTextBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.textViewFirst = textView;
        this.textViewSecond = textView2;
    }

    public static RecyclerDualTextBinding bind(View view) {
        // Starts at the recycler's id. If the recycler view is absent, the message names
        // 2131362620 and no text lookup runs.
        int n = 2131362620;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362620);
        if (recyclerView != null) {
            n = 2131362845;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362845);
            if (textView != null) {
                n = 2131362953;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362953);
                if (textView2 != null) {
                    // The root is cast to ConstraintLayout only at this point. A root of another
                    // type fails here, after every child lookup has succeeded.
                    return new RecyclerDualTextBinding((ConstraintLayout)view, recyclerView, textView, textView2);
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
