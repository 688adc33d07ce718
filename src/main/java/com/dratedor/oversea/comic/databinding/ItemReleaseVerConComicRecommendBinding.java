/*
 * Binds a comic row of the release popup. bind finds the cover by iv_cover and then the name by
 * name_text, and wraps them with the root cast to LinearLayout. The first absent id is reported in
 * a NullPointerException.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A comic of the release popup: cover and title. (item_release_ver_con_comic_recommend) */
public final class ItemReleaseVerConComicRecommendBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivCover;
    public final TextView nameText;

    public ItemReleaseVerConComicRecommendBinding(LinearLayout rootView, ImageView ivCover, TextView nameText) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemReleaseVerConComicRecommendBinding bind(View rootView) {
        int id;
        // Setting id before each lookup is what lets the error after the block name the missing
        // view. A missing cover is reported even when the name is also missing.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // This needs a LinearLayout root; any other root type throws ClassCastException here.
            return new ItemReleaseVerConComicRecommendBinding((LinearLayout) rootView, ivCover, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
