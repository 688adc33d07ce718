/*
 * Inflates a layout with a ViewPager2 page area and keeps its icon, action text, content container
 * and pager. inflate requires six children in order. Two of them, a ShapeView and a TextView, are
 * checked for presence but not stored, so bind still fails if either is removed from the layout
 * although no field uses them. The running ID in i makes the exception name the first missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public final class PagerShapeBinding implements ViewBinding {
    public final ShapeTextView actionText;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final ViewPager2 viewPager;

    public PagerShapeBinding(ConstraintLayout constraintLayout, ImageView icon, ShapeTextView actionTxtv, ConstraintLayout contentLayout, ViewPager2 viewPage) {
        this.rootLayout = constraintLayout;
        this.iconImage = icon;
        this.actionText = actionTxtv;
        this.contentLayout = contentLayout;
        this.viewPager = viewPage;
    }

    public static PagerShapeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is not attached to parent, so the caller adds getRoot itself. The final cast
        // also requires the layout's root to be a ConstraintLayout.
        View root = inflater.inflate(2131558547, parent, false);
        int i = 2131362389;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, 2131362389);
        if (iconImage != null) {
            i = 2131362678;
            // This is a presence check only, and the found view is discarded.
            if (((ShapeView) ViewBindings.findChildViewById(root, 2131362678)) != null) {
                i = 2131362936;
                ShapeTextView actionText = (ShapeTextView) ViewBindings.findChildViewById(root, 2131362936);
                if (actionText != null) {
                    i = 2131362937;
                    // This is another presence check whose result is not kept.
                    if (((TextView) ViewBindings.findChildViewById(root, 2131362937)) != null) {
                        i = 2131363028;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131363028);
                        if (contentLayout != null) {
                            i = 2131363049;
                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, 2131363049);
                            if (viewPager != null) {
                                return new PagerShapeBinding((ConstraintLayout) root, iconImage, actionText, contentLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // Every null branch ends here, with i holding the ID whose lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
