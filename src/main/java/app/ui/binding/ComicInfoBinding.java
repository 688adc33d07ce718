/*
 * Binds a ConstraintLayout root holding image views, a ShapeConstraintLayout, two ShapeTextView
 * buttons and three text views. bind looks up eight children in a fixed order, each time first
 * storing the searched id in id, and returns a binding only when every lookup finds a view. On the
 * first miss it breaks out of the labelled block to a shared throw that names the id that failed,
 * and later lookups are never tried.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.R;

import androidx.viewbinding.ViewBindings;

public final class ComicInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ShapeConstraintLayout shapeLayout;

    public final ShapeTextView firstButton;

    public final ShapeTextView secondButton;

    public final TextView titleText;

    public final ImageView iconView;

    public final TextView countText;

    public final TextView badgeText;

    public ComicInfoBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            ShapeConstraintLayout shapeLayout,
            ShapeTextView firstButton,
            ShapeTextView secondButton,
            TextView titleText,
            ImageView iconView,
            TextView countText,
            TextView badgeText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.shapeLayout = shapeLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.iconView = iconView;
        this.countText = countText;
        this.badgeText = badgeText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ComicInfoBinding bind(View rootView) {
        var id = R.id.iv_share;
        missingId:
        {
            // The unchecked casts assume each id belongs to a view of the listed type; a view of
            // another type fails with ClassCastException instead of the missing-view message.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layout_valid;
            var shapeLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (shapeLayout == null) {
                break missingId;
            }

            // rlfavourite and rlshare are both cast to ShapeTextView here, so the layout must
            // declare them as ShapeTextView or a subclass of it.
            id = R.id.rlfavourite;
            var firstButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.rlshare;
            var secondButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.tvfavourite;
            var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.imageView;
            var iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.count;
            var countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_num;
            var badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a root that is not a
            // ConstraintLayout still reports any missing child first.
            return new ComicInfoBinding(
                    (ConstraintLayout) rootView,
                    imageView,
                    shapeLayout,
                    firstButton,
                    secondButton,
                    titleText,
                    iconView,
                    countText,
                    badgeText
            );
        }
        // Reached only by break; id names the first lookup that returned null, for example
        // R.id.count when the five lookups before it all found a view.
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
