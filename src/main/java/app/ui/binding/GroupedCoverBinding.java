/*
 * Binds a cover layout with a ConstraintLayout root holding a Group, an image, a rounded cover and
 * a text view. bind walks six lookups in a fixed order and stops at the first null, throwing a
 * NullPointerException with that child's resource name. A second image view and a shape text view
 * are required but not kept. The root and four found children go into final fields, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBinding;

public final class GroupedCoverBinding implements ViewBinding {

    @NonNull
    public final RoundImageView coverImage;

    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
     * references in the layout.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView imageView;

    public GroupedCoverBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Group group,
            @NonNull ImageView imageView,
            @NonNull RoundImageView coverImage,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.group = group;
        this.imageView = imageView;
        this.coverImage = coverImage;
        this.textView = textView;
    }

    @NonNull
    public static GroupedCoverBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        id = 2131362200;
        Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362200);

        if (group != null) {
            // Cast only after the group is found, so a missing group is reported before a wrong
            // root type.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;

            id = 2131362315;

            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362315);
            if (imageView != null) {
                id = 2131362323;

                RoundImageView roundImageView = (RoundImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362323);
                if (roundImageView != null) {
                    id = 2131362327;

                    // Checked for presence only; this second image view is not stored.
                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362327);

                    if (imageView2 != null) {
                        id = 2131362887;

                        // Also required but not kept; binding fails if it is absent.
                        ShapeTextView shapeTextView = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362887);

                        if (shapeTextView != null) {
                            id = 2131362988;

                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362988);

                            if (textView != null) {
                                // Passed in the order root, group, first image, rounded image,
                                // text.
                                return new GroupedCoverBinding(constraintLayout, group, imageView, roundImageView, textView);
                            }
                        }
                    }
                }
            }
        }
        // id names the first of the six lookups that returned null.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
