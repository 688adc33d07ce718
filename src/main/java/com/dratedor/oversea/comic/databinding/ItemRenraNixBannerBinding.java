/*
 * Binds the banner row. bind looks up the Banner, then the title, then the description, each only
 * after the one before was found, and wraps them with the root cast to ConstraintLayout. When a
 * lookup fails, the id last tried is reported in a NullPointerException.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.youth.banner.Banner;

/**
 * The wait-free page's banner row: the gallery banner with the first comic's title and description.
 */
public final class ItemRenraNixBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Banner bannerView;

    public final TextView titleText;

    public final TextView descriptionText;

    public ItemRenraNixBannerBinding(ConstraintLayout rootView, Banner bannerView, TextView titleText, TextView descriptionText) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemRenraNixBannerBinding bind(View rootView) {
        // The Banner is found like any other child view. If it is missing, the search stops before
        // the two texts are tried.
        int id = R.id.banner_view;
        Banner bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.description_text;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    // The root must be a ConstraintLayout. Another type throws ClassCastException
                    // even after all three children were found.
                    return new ItemRenraNixBannerBinding((ConstraintLayout) rootView, bannerView, titleText, descriptionText);
                }
            }
        }
        // Example: a layout with the banner and the title but no description gives a message
        // ending in id/description_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
