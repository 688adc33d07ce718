/*
 * Binds a ShapeLinearLayout root holding two image views, three ShapeTextView tags and two text
 * views. bind checks nine child ids in a fixed order, storing each id in id before its search. It
 * returns the binding only when all nine are found; the first miss breaks to a shared throw that
 * names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RotationTagTextView;

import androidx.viewbinding.ViewBindings;

public final class TagBarBinding implements ViewBinding {
    /**
     * The root is a ShapeLinearLayout, not a ConstraintLayout as in the other bind methods.
     */
    public final ShapeLinearLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ShapeTextView tagOne;

    public final ShapeTextView tagTwo;

    public final ShapeTextView tagThree;

    public final TextView labelText;

    public final TextView valueText;

    public TagBarBinding(
            ShapeLinearLayout rootView,
            ImageView leftIcon,
            ImageView rightIcon,
            ShapeTextView tagOne,
            ShapeTextView tagTwo,
            ShapeTextView tagThree,
            TextView labelText,
            TextView valueText
    ) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TagBarBinding bind(View rootView) {
        var id = R.id.user;
        missingId:
        {
            // R.id.user is searched as a child and cast to ConstraintLayout; the root itself is
            // cast separately further down.
            var contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_favourite;
            var leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            var rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            // Cast of the root, run only after the first three lookups succeed; a root that is not
            // a ShapeLinearLayout throws ClassCastException here.
            var shapeRoot = (ShapeLinearLayout) rootView;

            id = R.id.rlfavourite;
            var tagOne = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagOne == null) {
                break missingId;
            }

            id = R.id.rlread;
            // rlread must be a RotationTagTextView, while its neighbours rlfavourite, rlshread and
            // rlshare are cast to ShapeTextView.
            var tagLine = (RotationTagTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagLine == null) {
                break missingId;
            }

            id = R.id.rlshread;
            // Field order is not id order: tagTwo comes from rlshread and tagThree from rlshare,
            // and rlread is searched between tagOne and tagTwo.
            var tagTwo = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagTwo == null) {
                break missingId;
            }

            id = R.id.rlshare;
            var tagThree = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagThree == null) {
                break missingId;
            }

            id = R.id.tvfavourite;
            var labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.tv_value;
            var valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new TagBarBinding(
                    shapeRoot,
                    leftIcon,
                    rightIcon,
                    tagOne,
                    tagTwo,
                    tagThree,
                    labelText,
                    valueText
            );
        }
        // For example, if only tv_value is missing, all eight earlier lookups pass and the message
        // names R.id.tv_value.
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
