/*
 * Binds a FrameLayout item's ShapeLinearLayout, five TextViews and an ImageView. bind searches
 * them below the root in a fixed order, shape_layout first and image_view last, and builds the
 * binding only when all seven are found. Otherwise it throws a NullPointerException carrying the
 * full resource name of the first id that failed.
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

/** A VIP package to pick (the VIP screen's and the unlock dialog's): title, the two subtitles, the struck original price, the price, the coupon tag; the checked one has a stroke. (item_vip_package is the VIP popup's simpler row.) (item_vip_package_pay) */
public final class ItemVipPackageBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ShapeLinearLayout shapeLayout;
    public final TextView footerText;
    /**
     * primaryButton and secondaryButton are TextViews, so whatever stands under those ids must be
     * a TextView or a subclass; anything else fails the cast in bind.
     */
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView imageView;

    /**
     * The constructor checks nothing and stores each view as given, so a binding built directly
     * can hold nulls that bind would have refused.
     */
    public ItemVipPackageBinding(FrameLayout rootView, ShapeLinearLayout shapeLayout, TextView footerText, TextView primaryButton, TextView secondaryButton, TextView titleText, TextView subtitleText, ImageView imageView) {
        this.rootView = rootView;
        this.shapeLayout = shapeLayout;
        this.footerText = footerText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemVipPackageBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left at that lookup, so later
        // lookups never run. Example: shape_layout, footer_text and primary_button are found but
        // secondary_button is not, so title_text, subtitle_text and image_view are never searched
        // and the error names secondary_button.
        missingId: {
            id = R.id.shape_layout;
            ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
            if (shapeLayout == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.primary_button;
            TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new ItemVipPackageBinding((FrameLayout) rootView, shapeLayout, footerText, primaryButton, secondaryButton, titleText, subtitleText, imageView);
        }
        // getResourceName turns the int id back into its package:type/entry name, which is what
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
