/*
 * Builds the see-more screen's binding from activity_see_more. inflate inflates it without a
 * parent, looks up four children in a fixed order, and passes them to the constructor, which only
 * stores them. getRoot returns that inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/** The views of the see-more screen (SeeMoreActivity, activity_see_more): a top bar over the comics. */
public final class SeeMoreBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout topBar;

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final RecyclerView rvComic;

    public SeeMoreBinding(ConstraintLayout rootView, ConstraintLayout topBar, ImageView ivBack, TextView tvTitle,
            RecyclerView rvComic) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.rvComic = rvComic;
    }

    /** Inflates activity_see_more; throws when one of its views is missing. */
    public static SeeMoreBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_see_more, null, false);
        // The order of ids must match the casts below: views[0] is the top bar, views[1] the back
        // button, views[2] the title and views[3] the list. A new id needs a new entry here and a
        // cast at the same index in the constructor call.
        int[] ids = {R.id.topBar, R.id.ivBack, R.id.tvTitle, R.id.rvComic};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its full package:id/name form, so the
                // message says which of the four views is absent.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new SeeMoreBinding((ConstraintLayout) root, (ConstraintLayout) views[0], (ImageView) views[1],
                (TextView) views[2], (RecyclerView) views[3]);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
