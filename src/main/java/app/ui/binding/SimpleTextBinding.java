/*
 * Binds a ConstraintLayout root with one required text view. bind finds the text view or throws a
 * NullPointerException naming its resource, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;

    public SimpleTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View view) {
        // With a single lookup there is no id variable; the same constant is reused for the error
        // message.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362987);
        if (textView != null) {
            // The root is cast only after the text view is found, so a wrong root type fails here
            // with ClassCastException.
            return new SimpleTextBinding((ConstraintLayout) view, textView);
        }

        String resName = view.getResources().getResourceName(2131362987);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
