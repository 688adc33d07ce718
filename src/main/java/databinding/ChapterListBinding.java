/*
 * inflate finds seven required child views by id, checking each one, and passes them cast to their
 * types to the public constructor. It fails fast on the first absent view with that view's
 * resource name. getRoot returns the CoordinatorLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of the new-works chapter list (NewWorksChapterListActivity, activity_new_works_chapter_list):
 * a header with its back button, the sort switch and the chapters, and a bar that fades in as the
 * header collapses.
 */
public final class ChapterListBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final ConstraintLayout expandedBackBar;

    public final ImageView ivBackExpanded;

    public final ConstraintLayout clSort;

    public final RecyclerView rvChapterList;

    public final ConstraintLayout toolbar;

    public final ImageView ivBack;

    /**
     * The constructor is public, so a binding can also be assembled from views found elsewhere,
     * and nothing here checks those arguments.
     */
    public ChapterListBinding(CoordinatorLayout rootView, AppBarLayout appBar, ConstraintLayout expandedBackBar,
            ImageView ivBackExpanded, ConstraintLayout clSort, RecyclerView rvChapterList, ConstraintLayout toolbar,
            ImageView ivBack) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.expandedBackBar = expandedBackBar;
        this.ivBackExpanded = ivBackExpanded;
        this.clSort = clSort;
        this.rvChapterList = rvChapterList;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
    }

    /** Inflates activity_new_works_chapter_list; throws when one of its views is missing. */
    public static ChapterListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_new_works_chapter_list, null, false);
        // The order of these ids must match the index-based casts below, appBar at 0 through
        // ivBack at 6. Reordering one list without the other casts the wrong view.
        int[] ids = {R.id.appBar, R.id.expandedBackBar, R.id.ivBackExpanded, R.id.clSort, R.id.rvChapterList,
                R.id.toolbar, R.id.ivBack};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the root's descendants, not the root itself.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first missing id, so the message names only that one.
                // getResourceName gives the full package:type/name string.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // root is cast to CoordinatorLayout, so the layout's top-level view has to be one, or this
        // throws ClassCastException.
        return new ChapterListBinding((CoordinatorLayout) root, (AppBarLayout) views[0], (ConstraintLayout) views[1],
                (ImageView) views[2], (ConstraintLayout) views[3], (RecyclerView) views[4], (ConstraintLayout) views[5],
                (ImageView) views[6]);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
