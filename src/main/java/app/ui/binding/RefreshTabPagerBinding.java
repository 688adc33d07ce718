/*
 * Inflates a layout whose root is a SmartRefreshLayout holding a state layout, a tab strip and a
 * ViewPager2, and keeps those views. inflate first requires a ConstraintLayout child and a
 * NestedScrollableHost child, checking them only for presence. It then casts the root and looks up
 * the three stored views. Two ID variables are used, i for the presence checks and i2 for the
 * later lookups, and each has its own throw.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratedor.oversea.comic.view.custom.NestedScrollableHost;

public final class RefreshTabPagerBinding implements ViewBinding {
    public final SmartRefreshLayout refreshLayout;

    public final SmartRefreshLayout rootLayout;

    public final StateLayout stateLayout;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public RefreshTabPagerBinding(SmartRefreshLayout rootLayout, SmartRefreshLayout refreshLayout, StateLayout stateLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static RefreshTabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is not attached to parent, so the caller adds getRoot itself.
        View root = inflater.inflate(2131558542, parent, false);
        int i = 2131361985;
        // This is a presence check only, and the ConstraintLayout is not stored.
        if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131361985)) != null) {
            i = 2131362515;
            if (((NestedScrollableHost) ViewBindings.findChildViewById(root, 2131362515)) != null) {
                SmartRefreshLayout rootLayout = (SmartRefreshLayout) root;
                int i2 = 2131362738;
                StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(root, 2131362738);
                if (stateLayout != null) {
                    i2 = 2131362763;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, 2131362763);
                    if (tabLayout != null) {
                        i2 = 2131363057;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, 2131363057);
                        if (viewPager != null) {
                            // The root is passed twice, so refreshLayout and rootLayout are the
                            // same object.
                            return new RefreshTabPagerBinding(rootLayout, rootLayout, stateLayout, tabLayout, viewPager);
                        }
                    }
                }
                // This throw is reached when the state, tab or pager view is missing, and i2 holds
                // that view's ID.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i2)));
            }
        }
        // This throw is reached only when one of the two presence checks fails.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
