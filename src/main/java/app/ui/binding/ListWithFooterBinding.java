/*
 * Binds a ConstraintLayout root holding a RecyclerView (R.id.book_list) and a footer text view
 * (R.id.xieyi). bind searches them in that order; both must exist, and the first absent id is
 * named in the NullPointerException it throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;

import androidx.viewbinding.ViewBindings;

public final class ListWithFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView footerText;

    public ListWithFooterBinding(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            TextView footerText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ListWithFooterBinding bind(View rootView) {
        var id = R.id.book_list;
        missingId:
        {
            // book_list is cast here to a plain RecyclerView, so any RecyclerView subclass in the
            // layout also passes.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.xieyi;
            var footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new ListWithFooterBinding((ConstraintLayout) rootView, recyclerView, footerText);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        var resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
