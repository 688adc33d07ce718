package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of a reader screen inside a CoordinatorLayout. There is no bind method, and
 * getRoot returns coordinatorRoot because this type has no rootView field.
 */
public final class ReaderScreenBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorRoot;

    public final AppBarLayout appBar;

    public final ShapeConstraintLayout shapeLayout;

    public final ImageView imageView;

    public final ImageView coverImage;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public final StateLayout stateLayout;

    public final ShapeConstraintLayout footerLayout;

    public final TextView titleText;

    public final ShapeView overlayView;

    public final ShapeView dimView;

    /**
     * The arguments are stored unchecked, and their order must match the field list, since several
     * of them share a type.
     */
    public ReaderScreenBinding(
            CoordinatorLayout coordinatorRoot,
            AppBarLayout appBar,
            ShapeConstraintLayout shapeLayout,
            ImageView imageView,
            ImageView coverImage,
            SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            StateLayout stateLayout,
            ShapeConstraintLayout footerLayout,
            TextView titleText,
            ShapeView overlayView,
            ShapeView dimView
    ) {
        this.coordinatorRoot = coordinatorRoot;
        this.appBar = appBar;
        this.shapeLayout = shapeLayout;
        this.imageView = imageView;
        this.coverImage = coverImage;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.dimView = dimView;
    }

    @Override
    public View getRoot() {
        return coordinatorRoot;
    }
}
