/*
 * Binds the picture screen layout. inflate inflates activity_picture and hands its root to bind.
 * bind looks up four child views by id and stores them in final fields through the private
 * constructor. The root must be a ConstraintLayout and each id must exist with a matching view
 * class, otherwise bind throws instead of returning.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;
import at.will.play.aichat.ui.picture.util.MultiTouchImageView;

import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Cast to the app's MultiTouchImageView, so the layout must use that class for iv_picture.
     */
    @NonNull
    public final MultiTouchImageView ivPicture;

    @NonNull
    public final ShapeTextView tvSetToBackground;

    @NonNull
    public final View viewTopBar;

    private ActivityPictureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull MultiTouchImageView ivPicture, @NonNull ShapeTextView tvSetToBackground,
            @NonNull View viewTopBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPicture = ivPicture;
        this.tvSetToBackground = tvSetToBackground;
        this.viewTopBar = viewTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_picture, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because the constructor call casts it. A root of
     * another class throws ClassCastException after all four lookups have succeeded.
     */
    @NonNull
    public static ActivityPictureBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            MultiTouchImageView ivPicture = (MultiTouchImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.tv_set_to_background;
            ShapeTextView tvSetToBackground = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetToBackground == null) {
                break missingId;
            }

            id = R.id.view_top_bar;
            // Plain View field, so no cast is done and any view class is accepted.
            View viewTopBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBar == null) {
                break missingId;
            }

            return new ActivityPictureBinding((ConstraintLayout) rootView, ivBack, ivPicture,
                    tvSetToBackground, viewTopBar);
        }
        // Reports the failing id by its resource name; when iv_picture is absent, for example, the
        // message ends in id/iv_picture.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
