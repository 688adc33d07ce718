/*
 * Binds a CoordinatorLayout root to the five child views it needs, looked up by id after inflating
 * with no parent. inflate walks an id array in a fixed order, fills a parallel View array, and
 * stops at the first id with no matching child. The constructor then takes the views by array
 * position, so the two orders must match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds a collapsing app bar header with a list: the views of a comic's chapter list
 * (ChapterListActivity, activity_chapter_list).
 */
public final class CollapsingHeaderBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageView ivBack;

    public final ImageView ivImage;

    public final RecyclerView rvChapterList;

    public final Toolbar toolbar;

    public CollapsingHeaderBinding(
            CoordinatorLayout rootView,
            CollapsingToolbarLayout collapsingToolbar,
            ImageView ivBack,
            ImageView ivImage,
            RecyclerView rvChapterList,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.rvChapterList = rvChapterList;
        this.toolbar = toolbar;
    }

    /** Inflates activity_chapter_list; throws when one of its views is missing. */
    public static CollapsingHeaderBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself, not attached
        // anywhere, so the caller places getRoot() itself.
        View root = inflater.inflate(R.layout.activity_chapter_list, null, false);
        // Index i here is the slot read by the constructor call below, from 0 for
        // collapsingToolbar to 4 for toolbar; reordering one without the other assigns views to
        // the wrong fields or fails a cast.
        int[] ids = {R.id.collapsingToolbar, R.id.ivBack, R.id.ivImage, R.id.rvChapterList, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new CollapsingHeaderBinding((CoordinatorLayout) root, (CollapsingToolbarLayout) views[0],
                (ImageView) views[1], (ImageView) views[2], (RecyclerView) views[3], (Toolbar) views[4]);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
