/*
 * Inflates the search_bar layout and collects six child views into final fields alongside the
 * ConstraintLayout root. All lookups run before a single null check, so on failure the message
 * names the layout rather than a particular id. Each field holds the view of a differently named
 * id: searchInput is et_suggestion, searchEdit is et_contact, imageView is iv_feedback_back,
 * actionButton is tv_submit, labelText is tv_char_count and dividerView is view_top_bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeEditText searchInput;

    public final EditText searchEdit;

    public final ImageView imageView;

    public final ShapeTextView actionButton;

    public final TextView labelText;

    public final View dividerView;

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

    /** The feedback screen: the suggestion box with its counter, the contact line and submit. */
    public static SearchBarBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.search_bar, null, false);
        // findChildViewById is generic, so each result is typed by its target variable without an
        // explicit cast; a view that does not match the declared type throws ClassCastException at
        // the assignment.
        ShapeEditText searchInput = ViewBindings.findChildViewById(root, R.id.et_suggestion);
        EditText searchEdit = ViewBindings.findChildViewById(root, R.id.et_contact);
        ImageView imageView = ViewBindings.findChildViewById(root, R.id.iv_feedback_back);
        ShapeTextView actionButton = ViewBindings.findChildViewById(root, R.id.tv_submit);
        TextView labelText = ViewBindings.findChildViewById(root, R.id.tv_char_count);
        View dividerView = ViewBindings.findChildViewById(root, R.id.view_top_bar);
        // One combined test: every lookup has already run by now, and any null stops construction.
        if (searchInput == null || searchEdit == null || imageView == null || actionButton == null
                || labelText == null || dividerView == null) {
            throw new NullPointerException("Missing required view in search_bar");
        }
        // The root cast happens after the checks, so a missing child is reported before a wrong
        // root type.
        return new SearchBarBinding((ConstraintLayout) root, searchInput, searchEdit, imageView, actionButton,
                labelText, dividerView);
    }
}
