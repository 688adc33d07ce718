/*
 * Binds the home tab's layout fragment_home_tabs. inflate builds it and calls bind, which needs
 * the top-bar background, tab strip, search icon and view pager under a ConstraintLayout root. The
 * tab strip and pager are only held side by side; this binding does no wiring between them. A
 * missing child ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dratedor.oversea.comic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The home tab (app.home.HomeFragment): the top bar with its tab strip and search icon over the pager of
 * the recommend, update and wait-free pages.
 */
public final class HomeTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View bgTopBar;

    public final TabLayout tabLayout;

    public final ImageView ivSearch;

    public final ViewPager2 viewPager;

    public HomeTabsBinding(ConstraintLayout rootView, View bgTopBar, TabLayout tabLayout, ImageView ivSearch, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bgTopBar = bgTopBar;
        this.tabLayout = tabLayout;
        this.ivSearch = ivSearch;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and attaches by hand when asked, so parent only lends layout params. A
     * true attachToParent needs a non-null parent.
     */
    public static HomeTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go bg_top_bar, tab_layout, iv_search, view_pager. For example, if only the pager is
     * missing, the first three succeed, id ends as R.id.view_pager, and that is the name thrown.
     */
    public static HomeTabsBinding bind(View rootView) {
        int id = R.id.bg_top_bar;
        View bgTopBar = ViewBindings.findChildViewById(rootView, id);
        if (bgTopBar != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.iv_search;
                ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
                if (ivSearch != null) {
                    id = R.id.view_pager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        // The cast of the root to ConstraintLayout is unchecked.
                        return new HomeTabsBinding((ConstraintLayout) rootView, bgTopBar, tabLayout, ivSearch, viewPager);
                    }
                }
            }
        }
        // Reached only after a failed check above. getResourceName throws
        // Resources.NotFoundException instead if id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
