/*
 * Binds a header with a ConstraintLayout root that holds a ShapeConstraintLayout, an image, three
 * text views and two shape text views. bind looks up the seven children in a fixed order, and
 * every one it finds is kept. The first missing child ends binding with a NullPointerException
 * carrying its resource name. getRoot returns the root, which is cast only once all children
 * exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class ShapeHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The second text view found by bind.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView imageView;

    /**
     * The first shape text view found by bind.
     */
    @NonNull
    public final ShapeTextView primaryButton;

    @NonNull
    public final ShapeConstraintLayout shapeLayout;

    /**
     * The second shape text view found by bind.
     */
    @NonNull
    public final ShapeTextView secondaryButton;

    /**
     * The first text view found by bind.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * The last child looked up in bind.
     */
    @NonNull
    public final TextView titleText;

    public ShapeHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ShapeConstraintLayout shapeLayout,
            @NonNull ImageView imageView,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText,
            @NonNull ShapeTextView primaryButton,
            @NonNull ShapeTextView secondaryButton,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.shapeLayout = shapeLayout;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ShapeHeaderBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id = 2131362285;
        // id starts at the first lookup's id, so an absent shape layout is the one reported.
        ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362285);
        if (shapeConstraintLayout != null) {
            id = 2131362345;

            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362345);
            if (imageView != null) {
                id = 2131362916;

                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362916);
                if (textView != null) {
                    id = 2131362917;

                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362917);
                    if (textView2 != null) {
                        id = 2131362918;

                        ShapeTextView STV = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362918);

                        if (STV != null) {
                            id = 2131362919;

                            ShapeTextView STV1 = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362919);

                            if (STV1 != null) {
                                id = 2131362920;

                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362920);

                                if (textView3 != null) {
                                    // Constructor order: root, shape layout, image, first text as
                                    // subtitleText, second as footerText, the two shape texts as
                                    // primary and secondary buttons, and the last text as
                                    // titleText.
                                    return new ShapeHeaderBinding((ConstraintLayout) view, shapeConstraintLayout, imageView, textView, textView2, STV, STV1, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names whichever of the seven lookups returned null.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
