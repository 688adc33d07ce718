/*
 * Holds the task reward dialog's root, confirm button and title exactly as passed to its public
 * constructor. That constructor is the only way to build one: there is no inflate or bind here,
 * and nothing checks the views, so callers must pass views that were already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/** The task reward dialog (layout dialog_task_reward): TaskRewardBindingInflater looks its views up. */
public final class TaskRewardDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeTextView tvTaskRewardConfirm;

    @NonNull
    public final TextView tvTitle;

    public TaskRewardDialogBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView tvTaskRewardConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTaskRewardConfirm = tvTaskRewardConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
