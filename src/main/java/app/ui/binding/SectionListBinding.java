/*
 * Binds a ConstraintLayout root holding a RecyclerView (R.id.book_list) and a title text view
 * (R.id.tvtititle). bind searches them in that order and throws NullPointerException naming the
 * first id with no matching child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;

import androidx.viewbinding.ViewBindings;

public final class SectionListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public SectionListBinding(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            TextView titleText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SectionListBinding bind(View rootView) {
        var id = R.id.book_list;
        missingId:
        {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Storing the id before the search lets the shared throw name tvtititle when only the
            // title is missing.
            id = R.id.tvtititle;
            var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast after both lookups succeed; a root of another type throws
            // ClassCastException here.
            return new SectionListBinding((ConstraintLayout) rootView, recyclerView, titleText);
        }
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
