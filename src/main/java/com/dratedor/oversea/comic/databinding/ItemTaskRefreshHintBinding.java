/*
 * Wraps a layout whose root is itself the one TextView, so there are no children to look up.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The task centre's refresh hint row (item_task_refresh_hint): the line is its root. */
public final class ItemTaskRefreshHintBinding implements ViewBinding {
    public final TextView rootView;

    public ItemTaskRefreshHintBinding(TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Never throws the missing-view error; a view that is not a TextView fails the cast instead.
     */
    public static ItemTaskRefreshHintBinding bind(View view) {
        return new ItemTaskRefreshHintBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
