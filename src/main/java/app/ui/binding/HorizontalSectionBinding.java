/*
 * Binds a ConstraintLayout root holding a HorizontalRecyclerView (R.id.book_list) and a title text
 * view (R.id.tvtititle), found in that order under the view passed to bind. A missing child ends
 * the labelled block early, and the shared throw reports the id being searched at that moment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.HorizontalRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class HorizontalSectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final HorizontalRecyclerView horizontalList;

    public final TextView titleText;

    public HorizontalSectionBinding(
            ConstraintLayout rootView,
            HorizontalRecyclerView horizontalList,
            TextView titleText
    ) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HorizontalSectionBinding bind(View rootView) {
        var id = R.id.book_list;
        missingId:
        {
            // findChildViewById returns a View, and the cast to HorizontalRecyclerView requires
            // book_list to be declared as that type in this layout.
            HorizontalRecyclerView horizontalList =
                    (HorizontalRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalList == null) {
                break missingId;
            }

            id = R.id.tvtititle;
            var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new HorizontalSectionBinding((ConstraintLayout) rootView, horizontalList, titleText);
        }
        // For example, with book_list present and tvtititle absent, id equals R.id.tvtititle here.
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
