package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds a collapsing app bar header with a list. There is no bind method, so the constructor is
 * the only way to build it, and it runs no checks.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageView imageView;

    public final ImageView backdropImage;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public CollapsingHeaderBinding(
            CoordinatorLayout rootView,
            CollapsingToolbarLayout collapsingToolbar,
            ImageView imageView,
            ImageView backdropImage,
            RecyclerView recyclerView,
            Toolbar toolbar
    ) {
        // Stored as given, with no null or type checks.
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.imageView = imageView;
        this.backdropImage = backdropImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
