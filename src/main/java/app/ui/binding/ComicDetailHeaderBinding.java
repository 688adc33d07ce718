/*
 * Binds a ConstraintLayout root holding a Group, image views and text views, looking each up by id
 * in a fixed order. Each lookup stores its id in id before searching, and a failed lookup leaves
 * the labelled block, so the shared throw names that exact id. The root is passed twice, as
 * rootView and as contentLayout, so both fields refer to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;

import androidx.viewbinding.ViewBindings;

public final class ComicDetailHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Group group;

    public final ConstraintLayout contentLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView infoText;

    public ComicDetailHeaderBinding(
            ConstraintLayout rootView,
            Group group,
            ConstraintLayout contentLayout,
            ImageView firstImage,
            ImageView secondImage,
            TextView titleText,
            TextView subtitleText,
            TextView infoText
    ) {
        this.rootView = rootView;
        this.group = group;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
    }

    /**
     * Returns the same ConstraintLayout that contentLayout holds.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ComicDetailHeaderBinding bind(View rootView) {
        var id = R.id.group;
        missingId:
        {
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            // Cast of the root itself, run only after the group is found; a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            var contentLayout = (ConstraintLayout) rootView;

            // From here on id is overwritten before every lookup; for example, if R.id.tv_valid is
            // missing, the block is left with id equal to R.id.tv_valid, and the message ends with
            // that id's resource name.
            id = R.id.iv_artist;
            var firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.iv_middle;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_second;
            var secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.tvDate;
            var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_valid;
            var subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_user;
            var infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            return new ComicDetailHeaderBinding(
                    contentLayout,
                    group,
                    contentLayout,
                    firstImage,
                    secondImage,
                    titleText,
                    subtitleText,
                    infoText
            );
        }
        // getResourceName returns the full name in package:type/entry form, so the message ends
        // with something like :id/tv_user.
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
