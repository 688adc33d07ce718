/*
 * Carries the bind-email dialog's root, address field, confirm button and tip line, all handed in
 * through the constructor with no lookups or checks. getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

/**
 * The bind-email dialog (layout dialog_bind_email): EmailBindingInflater looks its views up. The
 * address field is read as etBindEmail and as emailInput; both name the same view.
 */
public final class EmailDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeEditText etBindEmail;

    @NonNull
    public final ShapeEditText emailInput;

    @NonNull
    public final ShapeTextView tvBindEmailConfirm;

    /** The line under the title that says what binding an email earns. */
    @NonNull
    public final TextView tipText;

    public EmailDialogBinding(@NonNull FrameLayout rootView, @NonNull ShapeEditText etBindEmail,
            @NonNull ShapeTextView tvBindEmailConfirm, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.etBindEmail = etBindEmail;
        // Set from the same argument as etBindEmail, so both final fields always hold one
        // ShapeEditText, and reading the typed address through either gives the same text.
        this.emailInput = etBindEmail;
        this.tvBindEmailConfirm = tvBindEmailConfirm;
        this.tipText = tipText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
