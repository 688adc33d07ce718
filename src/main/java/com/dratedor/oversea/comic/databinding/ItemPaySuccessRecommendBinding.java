/*
 * Binds the row of a comic suggested after payment. bind finds the cover and then the name under
 * the root, wraps both with the root cast to LinearLayout, and throws a NullPointerException
 * naming the first id it could not find.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A comic suggested after a payment: cover and title. (item_pay_success_recommend) */
public final class ItemPaySuccessRecommendBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivImage;
    public final TextView nameText;

    public ItemPaySuccessRecommendBinding(LinearLayout rootView, ImageView ivImage, TextView nameText) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemPaySuccessRecommendBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so on a break it names the absent view. Example: a row
        // with a cover but no name fails on id/name_text.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here instead.
            return new ItemPaySuccessRecommendBinding((LinearLayout) rootView, ivImage, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
