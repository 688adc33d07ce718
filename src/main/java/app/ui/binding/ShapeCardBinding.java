/*
 * Binds a card whose root is a ShapeConstraintLayout. bind checks eleven children in a fixed
 * order, nesting each lookup inside the previous success. Only an image, three text views and a
 * divider view are stored. The other six, a shape view, four image views and a shape text view,
 * are required but discarded after their null checks. The first missing child throws a
 * NullPointerException naming it, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;

public final class ShapeCardBinding implements ViewBinding {

    /**
     * The third text view found by bind.
     */
    @NonNull
    public final TextView actionText;

    /**
     * The final lookup in bind.
     */
    @NonNull
    public final View dividerView;

    /**
     * The fifth image view looked up, after four that are only checked.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShapeConstraintLayout rootLayout;

    /**
     * The second plain text view found by bind.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * The first text view found by bind.
     */
    @NonNull
    public final TextView titleText;

    public ShapeCardBinding(
            @NonNull ShapeConstraintLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView actionText,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.dividerView = dividerView;
    }

    @NonNull
    public static ShapeCardBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        // The shape view is looked up first and is required, but it is not kept.
        id = 2131361932;
        ShapeView shapeView = (ShapeView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361932);
        if (shapeView != null) {
            // The root is cast only after the shape view is found, so a missing shape view is
            // reported before a wrong root type.
            ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) view;

            id = 2131362047;

            // This image and the next three are presence checks only; none of them reaches the
            // constructor.
            ImageView imageView1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362047);
            if (imageView1 != null) {
                id = 2131362048;

                ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362048);

                if (imageView2 != null) {
                    id = 2131362049;

                    ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362049);

                    if (imageView3 != null) {
                        id = 2131362050;

                        ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362050);
                        if (imageView4 != null) {
                            id = 2131362392;

                            // This image is the one stored as imageView.
                            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362392);

                            if (imageView != null) {
                                id = 2131363017;

                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363017);
                                if (textView != null) {
                                    id = 2131363018;

                                    // Sits between the text lookups; required, but dropped after
                                    // its check.
                                    ShapeTextView shapeTextView = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363018);

                                    if (shapeTextView != null) {
                                        id = 2131363019;

                                        TextView textView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363019);
                                        if (textView1 != null) {
                                            id = 2131363020;

                                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363020);

                                            if (textView2 != null) {
                                                id = 2131363040;

                                                View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363040);

                                                if (dividerView != null) {
                                                    // textView becomes titleText, textView1 becomes
                                                    // subtitleText and textView2 becomes actionText,
                                                    // followed by the divider.
                                                    return new ShapeCardBinding(shapeConstraintLayout, imageView, textView, textView1, textView2,
                                                            dividerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With eleven nested checks, id is the only record of which one failed. If every child but
        // the divider exists, for example, the message names the divider's id.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
