/*
 * Binds a ConstraintLayout item but keeps only its root and one text view. bind still demands
 * three more children, two images and a ShapeConstraintLayout, and checks them in order before the
 * text. Any absent child ends binding with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabelItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The fourth and last child looked up in bind, and the only one stored.
     */
    @NonNull
    public final TextView textView;

    public LabelItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static LabelItemBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        id = 2131362289;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362289);
        if (imageView != null) {
            id = 2131362292;

            // The same local is reused for the second image; the first result is no longer needed
            // once it is known to be non-null.
            imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362292);
            if (imageView != null) {
                id = 2131362560;

                // Checked for presence only; this nested shape layout is not kept.
                ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362560);
                if (shapeConstraintLayout != null) {
                    id = 2131362936;

                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362936);

                    if (textView != null) {
                        // The root is cast last, after all four children are confirmed.
                        return new LabelItemBinding((ConstraintLayout) view, textView);
                    }
                }
            }
        }
        // id names whichever of the four lookups failed.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
