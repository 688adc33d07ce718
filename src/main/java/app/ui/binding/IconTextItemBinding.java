/*
 * Binds a list row that holds two images, a shape text view and a label text under a
 * ConstraintLayout root. bind casts the root first, then looks the four children up in order. The
 * first missing child ends binding with a NullPointerException carrying its resource name. All
 * four found children are kept in final fields, and getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextItemBinding implements ViewBinding {

    /**
     * The third child found by bind, typed as ShapeTextView rather than plain TextView.
     */
    @NonNull
    public final ShapeTextView actionButton;

    /**
     * The first image looked up in bind.
     */
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The second image looked up in bind.
     */
    @NonNull
    public final ImageView rightImage;

    public IconTextItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull ShapeTextView actionButton,
            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    @NonNull
    public static IconTextItemBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        // Cast before any lookup, so a wrong root type fails with ClassCastException ahead of any
        // missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;

        id = 2131362310;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362310);
        if (imageView != null) {
            id = 2131362349;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362349);
            if (imageView2 != null) {
                id = 2131362930;
                ShapeTextView shapeTextView = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362930);
                if (shapeTextView != null) {
                    id = 2131362988;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362988);
                    if (textView != null) {
                        // The first image is passed as leftImage and the second as rightImage,
                        // then the shape text view and the label.
                        return new IconTextItemBinding(constraintLayout, imageView, imageView2, shapeTextView, textView);
                    }
                }
            }
        }
        // id holds the id of the failed lookup. If only the label is absent, for instance, the
        // message names the last id tried.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
