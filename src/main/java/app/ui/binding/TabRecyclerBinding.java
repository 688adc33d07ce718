/*
 * Binds a ConstraintLayout root to a RecyclerView, a Material TabLayout and two TextViews. bind
 * looks them up in the order recycler, tabs, first text, second text, and stops at the first that
 * is missing. In that case it throws an exception naming that view. It shares the recycler and
 * first-text ids with the other recycler bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabRecyclerBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TabLayout tabRecyclerLayout;
    public final TextView textViewFirst;
    public final TextView textViewSecond;

    public TabRecyclerBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TabLayout tabLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.tabRecyclerLayout = tabLayout;
        this.textViewFirst = textView;
        this.textViewSecond = textView2;
    }

    public static TabRecyclerBinding bind(View view) {
        // n always names the lookup in progress. For example, a layout with the recycler but no
        // tab layout throws naming 2131362763, and the text lookups never run.
        int n = 2131362620;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362620);
        if (recyclerView != null) {
            n = 2131362763;
            // Must be a TabLayout. Another view type under this id passes the null check and then
            // fails the cast.
            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, 2131362763);
            if (tabLayout != null) {
                n = 2131362845;
                TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362845);
                if (textView != null) {
                    n = 2131362927;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362927);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found.
                        return new TabRecyclerBinding((ConstraintLayout)view, recyclerView, tabLayout, textView, textView2);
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
