/*
 * Inflates a layout with a divider, a title, a TabLayout and a ViewPager2 on a ConstraintLayout
 * root, all four of them required. inflate does not attach the root to parent. i tracks the ID
 * under lookup, so the single throw names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    public final View divider;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * The argument order is root, divider, title, tabs, pager.
     */
    public TabPagerBinding(ConstraintLayout constraintLayout, View view, TextView txtv, TabLayout tabLayout, ViewPager2 viewPage) {
        this.rootLayout = constraintLayout;
        this.divider = view;
        this.titleText = txtv;
        this.tabLayout = tabLayout;
        this.viewPager = viewPage;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558545, parent, false);
        int i = 2131361934;
        // The divider is fetched as a plain View, so only its ID matters.
        View divider = ViewBindings.findChildViewById(view, 2131361934);
        if (divider != null) {
            i = 2131362686;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362686);
            if (titleText != null) {
                i = 2131362763;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362763);
                if (tabLayout != null) {
                    i = 2131363057;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131363057);
                    if (viewPager != null) {
                        // The ConstraintLayout cast happens last, so a different root type fails
                        // with ClassCastException only after all four children were found.
                        return new TabPagerBinding((ConstraintLayout) view, divider, titleText, tabLayout, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
