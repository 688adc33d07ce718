/*
 * Binds an issue-report tag. bind finds the single ShapeTextView by R.id.shape_text under the root
 * and wraps it with the root cast to FrameLayout. If that view is absent, it throws a
 * NullPointerException with the id's resource name.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.hjq.shape.view.ShapeTextView;

/** A problem tag of the reader's issue report; the chosen one is drawn blue. (item_read_issue_tag) */
public final class ItemReadIssueTagBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ShapeTextView shapeText;

    public ItemReadIssueTagBinding(FrameLayout rootView, ShapeTextView shapeText) {
        this.rootView = rootView;
        this.shapeText = shapeText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemReadIssueTagBinding bind(View rootView) {
        int id;
        // With only one lookup, a break here always means shape_text was not found.
        missingId: {
            id = R.id.shape_text;
            ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
            if (shapeText == null) {
                break missingId;
            }
            // Any root other than a FrameLayout fails this cast with ClassCastException.
            return new ItemReadIssueTagBinding((FrameLayout) rootView, shapeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
