/*
 * Holds the check-in dialog's root frame, confirm button and day-count text, all filled once by
 * the constructor from views looked up elsewhere. getRoot hands back the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * The check-in dialog (layout dialog_check_in): CheckInBindingInflater looks its views up. The day
 * count text is read as tvCheckInTitle by the dialog's own binder and as signDaysText by the task
 * centre; both name the same view.
 */
public final class CheckInDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeTextView tvCheckInConfirm;

    @NonNull
    public final TextView tvCheckInTitle;

    @NonNull
    public final TextView signDaysText;

    public CheckInDialogBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvCheckInConfirm, @NonNull TextView tvCheckInTitle) {
        this.rootView = rootView;
        this.tvCheckInConfirm = tvCheckInConfirm;
        this.tvCheckInTitle = tvCheckInTitle;
        // Copied from the title argument rather than taken as its own parameter, so the
        // constructor's three views fill four fields.
        this.signDaysText = tvCheckInTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
