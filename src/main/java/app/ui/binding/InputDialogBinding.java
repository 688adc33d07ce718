/*
 * Inflates and binds a ConstraintLayout screen with a text input, a rounded avatar, two icons, a
 * shape-styled button, three text views and a plain view. inflate performs every lookup before
 * checking any of them. If even one is missing, it throws a single NullPointerException naming the
 * layout. Otherwise the nine children and the root go into final fields, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

public final class InputDialogBinding implements ViewBinding {

    /**
     * Filled from R.id.et_delete_reason.
     */
    @NonNull
    public final EditText inputText;

    /**
     * Filled from R.id.view_delete_top_bar.
     */
    @NonNull
    public final View dividerView;

    /**
     * Filled from R.id.iv_delete_warning.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoundImageView avatarImage;

    /**
     * Filled from R.id.tv_delete_account_confirm.
     */
    @NonNull
    public final ShapeTextView submitButton;

    /**
     * Filled from R.id.tv_delete_title.
     */
    @NonNull
    public final TextView countText;

    /**
     * Filled from R.id.tv_delete_hint.
     */
    @NonNull
    public final TextView hintText;

    /**
     * Filled from R.id.tv_delete_uid.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from R.id.iv_delete_back.
     */
    @NonNull
    public final ImageView closeIcon;

    public InputDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull EditText inputText,
            @NonNull RoundImageView avatarImage,
            @NonNull ImageView iconImage,
            @NonNull ImageView closeIcon,
            @NonNull ShapeTextView submitButton,
            @NonNull TextView titleText,
            @NonNull TextView hintText,
            @NonNull TextView countText,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.closeIcon = closeIcon;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.hintText = hintText;
        this.countText = countText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /** The delete-account screen: the user's id, the reason box and the confirm button. */
    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root stays detached and has no
        // parent-derived layout params until the caller attaches it.
        View root = inflater.inflate(R.layout.input_dialog, null, false);
        EditText inputText = ViewBindings.findChildViewById(root, R.id.et_delete_reason);
        RoundImageView avatarImage = ViewBindings.findChildViewById(root, R.id.iv_delete_avatar);
        ImageView iconImage = ViewBindings.findChildViewById(root, R.id.iv_delete_warning);
        ImageView closeIcon = ViewBindings.findChildViewById(root, R.id.iv_delete_back);
        ShapeTextView submitButton = ViewBindings.findChildViewById(root, R.id.tv_delete_account_confirm);
        TextView titleText = ViewBindings.findChildViewById(root, R.id.tv_delete_uid);
        TextView hintText = ViewBindings.findChildViewById(root, R.id.tv_delete_hint);
        TextView countText = ViewBindings.findChildViewById(root, R.id.tv_delete_title);
        View dividerView = ViewBindings.findChildViewById(root, R.id.view_delete_top_bar);
        // All nine lookups are tested at once, so the exception does not tell which child was
        // absent.
        if (inputText == null || avatarImage == null || iconImage == null || closeIcon == null || submitButton == null
                || titleText == null || hintText == null || countText == null || dividerView == null) {
            throw new NullPointerException("Missing required view in input_dialog");
        }
        // Casting the root happens after the checks, so a non-ConstraintLayout root fails here
        // with ClassCastException.
        return new InputDialogBinding((ConstraintLayout) root, inputText, avatarImage, iconImage, closeIcon, submitButton,
                titleText, hintText, countText, dividerView);
    }
}
