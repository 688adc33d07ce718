/*
 * Inflates a layout rooted at a CoordinatorLayout and collects eleven child views by id into final
 * fields. inflate walks an id array, fills a View array at the same indexes, and throws on the
 * first id with no matching child. The constructor call then reads the views back by index and
 * casts each one to its field type. The id array, the constructor argument order and the casts
 * must stay aligned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.dratedor.oversea.comic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the new-works screen (activity_new_works) inside a CoordinatorLayout. getRoot
 * returns coordinatorRoot because this type has no rootView field.
 */
public final class ReaderScreenBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorRoot;

    public final AppBarLayout appBar;

    /**
     * topBar and collapsedBar are both ShapeConstraintLayout, at indexes 1 and 7 of the id array.
     */
    public final ShapeConstraintLayout topBar;

    public final ImageView ivBack;

    public final ImageView ivBackB;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView rvNewWorks;

    public final StateLayout stateLayout;

    public final ShapeConstraintLayout collapsedBar;

    public final TextView titleText;

    /**
     * overlayView and dimView come from the last two ids, at indexes 9 and 10.
     */
    public final ShapeView overlayView;

    public final ShapeView dimView;

    public ReaderScreenBinding(
            CoordinatorLayout coordinatorRoot,
            AppBarLayout appBar,
            ShapeConstraintLayout topBar,
            ImageView ivBack,
            ImageView ivBackB,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvNewWorks,
            StateLayout stateLayout,
            ShapeConstraintLayout collapsedBar,
            TextView titleText,
            ShapeView overlayView,
            ShapeView dimView
    ) {
        this.coordinatorRoot = coordinatorRoot;
        this.appBar = appBar;
        this.topBar = topBar;
        this.ivBack = ivBack;
        this.ivBackB = ivBackB;
        this.refreshLayout = refreshLayout;
        this.rvNewWorks = rvNewWorks;
        this.stateLayout = stateLayout;
        this.collapsedBar = collapsedBar;
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.dimView = dimView;
    }

    /** Inflates activity_new_works; throws when one of its views is missing. */
    public static ReaderScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_new_works, null, false);
        // There are eleven ids, and views.length follows ids.length, so adding an id here also
        // needs a matching argument and index in the constructor call.
        int[] ids = {R.id.appBar, R.id.topBar, R.id.ivBack, R.id.ivBackB, R.id.refreshLayout, R.id.rvNewWorks,
                R.id.stateLayout, R.id.collapsedBar, R.id.titleText, R.id.overlayView, R.id.dimView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Fills and checks one slot per pass; for example, if R.id.stateLayout is absent,
            // slots 0 to 5 are already filled when the throw at index 6 names it.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The casts use fixed indexes, so a view of the wrong type throws ClassCastException, and
        // a root that is not a CoordinatorLayout fails on the first cast.
        return new ReaderScreenBinding((CoordinatorLayout) root, (AppBarLayout) views[0], (ShapeConstraintLayout) views[1],
                (ImageView) views[2], (ImageView) views[3], (SmartRefreshLayout) views[4], (RecyclerView) views[5],
                (StateLayout) views[6], (ShapeConstraintLayout) views[7], (TextView) views[8], (ShapeView) views[9],
                (ShapeView) views[10]);
    }

    @Override
    public View getRoot() {
        return coordinatorRoot;
    }
}
