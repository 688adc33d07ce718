/*
 * Binds a row layout rooted at a ConstraintLayout that holds a check box, an image and a text
 * view. bind searches for the check box first, then casts the root, then finds the image and the
 * text. It stops at the first child that is missing and reports that child's resource name in a
 * NullPointerException. The binding keeps the four views in final fields, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;

    public CheckableItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox checkBox,
            @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        id = 2131361960;
        CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361960);

        if (checkBox != null) {
            // The cast comes only after the check box is found, so a missing check box is reported
            // before a wrong root type could be.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;

            id = 2131362344;

            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362344);
            if (imageView != null) {
                id = 2131362914;

                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362914);
                if (textView != null) {
                    return new CheckableItemBinding(constraintLayout, checkBox, imageView, textView);
                }
            }
        }
        // id names whichever of the three lookups failed. For example, with the check box and
        // image present but no text view, the message carries the text view's resource name.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
