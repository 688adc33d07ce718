/*
 * Binds a history row. bind looks up the cover, the subtitle, the title, the badge group and the
 * check mark one after another, each only if the one before was found. When all exist, it wraps
 * them with the root cast to ConstraintLayout. If any is absent, the id last tried is reported in
 * a NullPointerException.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/**
 * A row of the reading history: cover, comic name, the chapter read, the wait-free badge (group) and the
 * edit-mode check mark.
 */
public final class ItemComicWithCheckHorizontalBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivCover;

    public final TextView subtitleText;

    public final TextView titleText;

    public final Group group;

    public final ImageView imageView;

    public ItemComicWithCheckHorizontalBinding(ConstraintLayout rootView, ImageView ivCover, TextView subtitleText, TextView titleText, Group group, ImageView imageView) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.group = group;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemComicWithCheckHorizontalBinding bind(View rootView) {
        int id = R.id.iv_cover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover != null) {
            // The subtitle is looked up before the title, so a row missing both reports
            // subtitle_text.
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.title_text;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.group;
                    Group group = ViewBindings.findChildViewById(rootView, id);
                    if (group != null) {
                        // The check mark is looked up last, so it is reported only when all four
                        // earlier views were found.
                        id = R.id.image_view;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            // The root cast succeeds only for a ConstraintLayout root. Another
                            // root type throws ClassCastException, not the missing-view error.
                            return new ItemComicWithCheckHorizontalBinding((ConstraintLayout) rootView, ivCover, subtitleText, titleText, group, imageView);
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. Example: a missing check mark gives a message ending
        // in id/image_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
