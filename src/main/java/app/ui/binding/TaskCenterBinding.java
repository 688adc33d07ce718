/*
 * Binds the task centre layout, task_center. inflate inflates it with no parent and passes the
 * root to bind, which also accepts a view inflated elsewhere. bind looks up the top bar, back
 * button and task list in turn and stops at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/** The task centre (TaskCenterActivity): the top bar and the task rows. */
public final class TaskCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /** Stands under the status bar; sized to its height. */
    @NonNull
    public final View viewTopBar;

    @NonNull
    public final ImageView ivBack;

    /** The check-in row, the task groups and the rules. */
    @NonNull
    public final RecyclerView rvTask;

    public TaskCenterBinding(@NonNull ConstraintLayout rootLayout, @NonNull View viewTopBar, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvTask) {
        this.rootLayout = rootLayout;
        this.viewTopBar = viewTopBar;
        this.ivBack = ivBack;
        this.rvTask = rvTask;
    }

    @NonNull
    public static TaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.task_center, null, false));
    }

    @NonNull
    public static TaskCenterBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so when a lookup fails and control falls through
        // to the throw, the message names that view. For example, if viewTopBar is found but
        // ivBack is not, id is R.id.ivBack and its resource name is reported.
        int id = R.id.viewTopBar;
        View viewTopBar = ViewBindings.findChildViewById(view, id);
        if (viewTopBar != null) {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack != null) {
                id = R.id.rvTask;
                RecyclerView rvTask = ViewBindings.findChildViewById(view, id);
                if (rvTask != null) {
                    // The root is cast only after all three children are found, so a missing child
                    // is reported before a wrong root type could throw ClassCastException.
                    return new TaskCenterBinding((ConstraintLayout) view, viewTopBar, ivBack, rvTask);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
