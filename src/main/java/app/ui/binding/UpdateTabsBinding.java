/*
 * Binds the update tab's layout, update_tabs. inflate creates the root and may add it to a parent;
 * bind then finds the tab strip, state layout, refresh layout and pager in that order. bind stops
 * at the first missing child and throws with its resource name. The root is cast to
 * ConstraintLayout only once all four children are found, and the fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.dratedor.oversea.comic.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The update tab (UpdateTabsFragment): the weekday tabs over a pager of day pages, inside a
 * pull-to-refresh layout and a state layout.
 */
public final class UpdateTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TabLayout magicIndicator;

    public final StateLayout stateLayout;

    public final SmartRefreshLayout refreshLayout;

    public final ViewPager2 viewPager2;

    public UpdateTabsBinding(ConstraintLayout rootView, TabLayout magicIndicator, StateLayout stateLayout,
            SmartRefreshLayout refreshLayout, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UpdateTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes get layout parameters from it.
        // attachToRoot is false and the view is added by hand below, so bind always gets the root
        // itself, not the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.update_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpdateTabsBinding bind(View rootView) {
        // id always holds the id just looked up, so the throw after the nested checks names the
        // one that failed. For example, if refreshLayout is missing, id is R.id.refreshLayout and
        // that name appears in the message.
        int id = R.id.magicIndicator;
        TabLayout magicIndicator = ViewBindings.findChildViewById(rootView, id);
        if (magicIndicator != null) {
            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout != null) {
                id = R.id.refreshLayout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.viewPager2;
                    ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager2 != null) {
                        return new UpdateTabsBinding((ConstraintLayout) rootView, magicIndicator, stateLayout,
                                refreshLayout, viewPager2);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
