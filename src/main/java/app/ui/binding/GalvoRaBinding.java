/*
 * Builds the reading leaderboard's view holder. inflate inflates activity_galvo_ra with no parent,
 * and the private constructor finds the app bar, collapsed title bar, back icon and comic list by
 * id. inflate is the only way to get an instance, and getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratedor.oversea.comic.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the reading leaderboard (layout activity_galvo_ra): a collapsing header whose title bar
 * fades in as it collapses, over the list of comics.
 */
public final class GalvoRaBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final View collapsedTitleBar;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RecyclerView rvComicList;

    /**
     * Looks each view up once with findViewById. The cast requires the layout's root to be a
     * CoordinatorLayout, or construction fails with ClassCastException.
     */
    private GalvoRaBinding(@NonNull View root) {
        rootView = (CoordinatorLayout) root;
        appBarLayout = root.findViewById(R.id.appBarLayout);
        collapsedTitleBar = root.findViewById(R.id.collapsedTitleBar);
        backIcon = root.findViewById(R.id.backIcon);
        rvComicList = root.findViewById(R.id.rvComicList);
    }

    @NonNull
    public static GalvoRaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent;
        // whatever attaches it supplies them.
        return new GalvoRaBinding(inflater.inflate(R.layout.activity_galvo_ra, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
