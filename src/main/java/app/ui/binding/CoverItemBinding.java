/*
 * Binds a cover item: a rounded cover image and two text views under a ConstraintLayout root. bind
 * checks five children in order and stores three of them. A plain image view and a shape text view
 * must be present but are discarded after the check. The first absent child ends binding with a
 * NullPointerException carrying its resource name, and getRoot returns the root cast at the top of
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBinding;

public final class CoverItemBinding implements ViewBinding {

    @NonNull
    public final RoundImageView coverImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public CoverItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RoundImageView coverImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CoverItemBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        // The root is cast before any child is searched, so a root of the wrong type throws
        // ClassCastException ahead of any missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;

        id = 2131362327;
        // Presence check only; this image view is never stored, but a layout lacking it cannot be
        // bound.
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362327);
        if (imageView != null) {
            id = 2131362343;
            // This rounded image is the view exposed as coverImage.
            RoundImageView roundImageView = (RoundImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362343);
            if (roundImageView != null) {
                id = 2131362854;

                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362854);
                if (textView != null) {
                    id = 2131362855;

                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362855);
                    if (textView2 != null) {
                        id = 2131362887;

                        // Required like the other lookups, yet dropped once found; only its
                        // existence matters to bind.
                        ShapeTextView shapeTextView = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362887);

                        if (shapeTextView != null) {
                            // textView is passed as titleText and textView2 as subtitleText,
                            // matching the constructor's parameter order.
                            return new CoverItemBinding(constraintLayout, roundImageView, textView, textView2);
                        }
                    }
                }
            }
        }

        // id is the id of the lookup that failed, so the message points at the exact missing child
        // among the five.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
