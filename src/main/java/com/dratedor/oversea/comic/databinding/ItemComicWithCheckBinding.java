/*
 * Binds a collection row. bind searches for the cover, the title, the badge group and the check
 * mark in that order through nested null checks. When all four exist, it wraps them with the root
 * cast to ConstraintLayout; otherwise the first id without a view is reported in a
 * NullPointerException.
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
 * A row of the library's collection: cover, title, the wait-free badge (group) and the edit-mode check mark.
 */
public final class ItemComicWithCheckBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivCover;

    public final TextView textView;

    public final Group group;

    public final ImageView imageView;

    public ItemComicWithCheckBinding(ConstraintLayout rootView, ImageView ivCover, TextView textView, Group group, ImageView imageView) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.textView = textView;
        this.group = group;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemComicWithCheckBinding bind(View rootView) {
        // id is reassigned before each search, so a failed branch still names the view just looked
        // for. Example: if the title was found but the badge was not, the error names id/group.
        int id = R.id.iv_cover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover != null) {
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.group;
                Group group = ViewBindings.findChildViewById(rootView, id);
                if (group != null) {
                    id = R.id.image_view;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        // The root must be a ConstraintLayout. Any other root throws
                        // ClassCastException even when every child is present.
                        return new ItemComicWithCheckBinding((ConstraintLayout) rootView, ivCover, textView, group, imageView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the message point at
        // the missing layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
