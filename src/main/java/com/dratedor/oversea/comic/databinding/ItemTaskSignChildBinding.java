/*
 * Binds a FrameLayout item's ShapeLinearLayout content, icon ImageView and label TextView. bind
 * tries content_layout, icon_image and label_text in that order and stops at the first one absent,
 * throwing with that id's resource name.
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

/** A day of the check-in row: the gold icon (held or claimed) and the day's gold. (item_task_sign_child) */
public final class ItemTaskSignChildBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Typed as ShapeLinearLayout, so a view of any other class under content_layout makes the
     * typed assignment in bind throw ClassCastException rather than the missing-id error.
     */
    public final ShapeLinearLayout contentLayout;
    public final ImageView iconImage;
    public final TextView labelText;

    public ItemTaskSignChildBinding(FrameLayout rootView, ShapeLinearLayout contentLayout, ImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemTaskSignChildBinding bind(View rootView) {
        int id;
        // Example: content_layout is present and icon_image is absent. The block breaks with id
        // still icon_image, label_text is never searched, and the message names icon_image.
        missingId: {
            id = R.id.content_layout;
            ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            return new ItemTaskSignChildBinding((FrameLayout) rootView, contentLayout, iconImage, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
