/*
 * Binds a gold package row. bind looks up eight children by id in a fixed order and, when all are
 * present, wraps them with the root cast to FrameLayout. The labelled block keeps id set to the
 * lookup in progress, so the first missing view ends the search and is named in a
 * NullPointerException.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/** A gold package to buy: the gold, the price, its icon, the bonus and its icon, the corner mark, the description; the checked one has a stroke. (item_gold_pay_package) */
public final class ItemGoldPayPackageBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * The only ShapeLinearLayout among the fields. It is found as a child under the FrameLayout
     * root, not as the root itself.
     */
    public final ShapeLinearLayout shapeLayout;
    public final TextView secondButton;
    public final ImageView ivGoldIcon;
    public final TextView countText;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView badgeText;
    public final TextView firstButton;

    public ItemGoldPayPackageBinding(FrameLayout rootView, ShapeLinearLayout shapeLayout, TextView secondButton, ImageView ivGoldIcon, TextView countText, ImageView imageView, TextView titleText, TextView badgeText, TextView firstButton) {
        this.rootView = rootView;
        this.shapeLayout = shapeLayout;
        this.secondButton = secondButton;
        this.ivGoldIcon = ivGoldIcon;
        this.countText = countText;
        this.imageView = imageView;
        this.titleText = titleText;
        this.badgeText = badgeText;
        this.firstButton = firstButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemGoldPayPackageBinding bind(View rootView) {
        int id;
        // Each step sets id first, so break missingId leaves with id still naming the view that
        // was missing. The return inside the block is the only way out when all eight exist.
        missingId: {
            id = R.id.shape_layout;
            ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
            if (shapeLayout == null) {
                break missingId;
            }
            // Lookups follow the constructor's parameter order. Example: if count_text is absent,
            // shapeLayout, secondButton and ivGoldIcon are found first, and then the error names
            // id/count_text.
            id = R.id.second_button;
            TextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.iv_gold_icon;
            ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGoldIcon == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            id = R.id.first_button;
            TextView firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            // The root cast expects a FrameLayout. A root of another type throws
            // ClassCastException only after all eight children have been found.
            return new ItemGoldPayPackageBinding((FrameLayout) rootView, shapeLayout, secondButton, ivGoldIcon, countText, imageView, titleText, badgeText, firstButton);
        }
        // The full resource name of the missing id is added to the message, so a missing badge
        // gives a message ending in id/badge_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
