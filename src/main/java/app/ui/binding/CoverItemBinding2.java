/*
 * Binds a ConstraintLayout root holding a Group, image views and text views. bind checks seven
 * child ids in a fixed order and returns a binding holding the root, the group, an ImageView, a
 * RoundImageView and two text views. At the first id with no matching child it breaks to a shared
 * throw that names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CoverItemBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Group group;

    public final ImageView imageView;

    public final RoundImageView coverImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public CoverItemBinding2(
            ConstraintLayout rootView,
            Group group,
            ImageView imageView,
            RoundImageView coverImage,
            TextView titleText,
            TextView subtitleText
    ) {
        this.rootView = rootView;
        this.group = group;
        this.imageView = imageView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CoverItemBinding2 bind(View rootView) {
        var id = R.id.imgGroup;
        missingId:
        {
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            // The root is cast after the group is found, so a missing imgGroup is reported even
            // when the root is of another type.
            var contentLayout = (ConstraintLayout) rootView;

            id = R.id.includView;
            var imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_artist;
            // iv_artist must resolve to a RoundImageView; a view of another type fails the cast
            // with ClassCastException, not with the missing-view message.
            var coverImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.titleImg;
            ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.tvName;
            var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            var titleTime = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTime == null) {
                break missingId;
            }

            id = R.id.xieyitext;
            var subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // contentLayout is the root itself, so rootView in the result is the same view that
            // was passed to bind.
            return new CoverItemBinding2(
                    contentLayout,
                    group,
                    imageView,
                    coverImage,
                    titleText,
                    subtitleText
            );
        }
        // For example, if tvName is missing, id is R.id.tvName here, and the message ends with its
        // resource name in package:type/entry form.
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
