/*
 * Binds a ConstraintLayout root holding a HorizontalRecyclerView (R.id.book_list) and a text view
 * (R.id.xieyi). bind looks them up in that order and returns the binding, or throws
 * NullPointerException naming the first id that has no matching child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.HorizontalRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class HorizontalListFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final HorizontalRecyclerView horizontalList;

    public final TextView footerText;

    public HorizontalListFooterBinding(
            ConstraintLayout rootView,
            HorizontalRecyclerView horizontalList,
            TextView footerText
    ) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HorizontalListFooterBinding bind(View rootView) {
        var id = R.id.book_list;
        missingId:
        {
            HorizontalRecyclerView horizontalList =
                    (HorizontalRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalList == null) {
                break missingId;
            }

            // id is reassigned before the search so that, on a miss, the shared throw names
            // R.id.xieyi rather than R.id.book_list.
            id = R.id.xieyi;
            var footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast runs only after both children are found; a root of another type throws
            // ClassCastException here.
            return new HorizontalListFooterBinding((ConstraintLayout) rootView, horizontalList, footerText);
        }
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
