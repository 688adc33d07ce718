/*
 * Binds a cover card: a rounded cover image and two text views under a ConstraintLayout root. bind
 * requires five children, checked in a fixed order, but stores only three of them. A plain image
 * view and a shape text view are confirmed to exist and then dropped. The first missing child
 * aborts binding with a NullPointerException that names it, and getRoot returns the root cast at
 * the start of bind.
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

public final class CoverCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public CoverCardBinding(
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
    public static CoverCardBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        // Casting before any lookup means a root of another type fails with ClassCastException
        // before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;

        id = 2131362327;
        // This image view is only tested for presence; no field keeps it, yet binding fails
        // without it.
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362327);
        if (imageView != null) {
            id = 2131362343;
            // The rounded image found here is the one stored as coverImage.
            RoundImageView roundImageView = (RoundImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362343);
            if (roundImageView != null) {
                id = 2131362854;

                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362854);
                if (textView != null) {
                    id = 2131362855;

                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362855);
                    if (textView2 != null) {
                        id = 2131362887;

                        // Like the first image view, this shape text view must exist for bind to
                        // succeed, but it is not passed to the constructor.
                        ShapeTextView shapeTextView = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362887);

                        if (shapeTextView != null) {
                            // Following constructor order, textView becomes titleText and
                            // textView2 becomes subtitleText.
                            return new CoverCardBinding(constraintLayout, roundImageView, textView, textView2);
                        }
                    }
                }
            }
        }

        // id holds the id of whichever of the five lookups returned null.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
