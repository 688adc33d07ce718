package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds a search bar with two text inputs, an action button, a label and a divider. There is no
 * bind method, and the constructor stores its arguments unchecked.
 */
public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeEditText searchInput;

    public final EditText searchEdit;

    public final ImageView imageView;

    public final ShapeTextView actionButton;

    public final TextView labelText;

    public final View dividerView;

    /**
     * searchInput and searchEdit are separate fields, and nothing here requires them to differ.
     */
    public SearchBarBinding(
            ConstraintLayout rootView,
            ShapeEditText searchInput,
            EditText searchEdit,
            ImageView imageView,
            ShapeTextView actionButton,
            TextView labelText,
            View dividerView
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchEdit = searchEdit;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
