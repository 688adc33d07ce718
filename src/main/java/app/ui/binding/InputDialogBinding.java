package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an input dialog. This class has no bind or inflate, so callers must supply
 * every view directly to the constructor.
 */
public final class InputDialogBinding implements ViewBinding {

    @NonNull
    public final EditText inputText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final ShapeTextView submitButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Every argument is stored unchanged. The parameter order differs from the field declaration
     * order, so callers must follow this signature.
     */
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
}
