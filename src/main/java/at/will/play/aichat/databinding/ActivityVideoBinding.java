/*
 * Binds the video screen layout, whose only looked-up child is the PlayerView with id video.
 * inflate inflates activity_video and passes the root to bind. bind returns a binding only when
 * that child exists and the root is a ConstraintLayout, and throws otherwise.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;
import at.will.play.aichat.ui.video.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayerView video;

    private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView video
    ) {
        this.rootView = rootView;
        this.video = video;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is always the layout root; it is added
        // to parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View rootView) {
        // A missing required child breaks out and is reported by id.
        int id;
        missingId: {
            id = R.id.video;
            // The cast requires the view with id video to be the app's PlayerView; a different
            // class throws ClassCastException instead of the missing-view error.
            PlayerView video = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            return new ActivityVideoBinding((ConstraintLayout) rootView, video
									);
        }
        // id can only hold R.id.video at this point, so the message always names that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
