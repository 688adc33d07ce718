/*
 * Keeps the main screen's root, tab container and bottom navigation, found once from activity_main
 * by inflate. getRoot hands that root to whoever sets it as content. The layout is inflated with
 * no parent, so the root's layout_ attributes are not applied at inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen (activity_main): the container the tab fragments go into and the bottom
 * navigation with the tab items.
 */
public final class MainBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BottomNavigationView bottomNav;

    public MainBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout container,
            @NonNull BottomNavigationView bottomNav) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.bottomNav = bottomNav;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        FrameLayout container = ViewBindings.findChildViewById(root, R.id.main_container);
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(root, R.id.bottom_nav);
        // Both children are checked before the root is cast, so a layout without either fails here
        // with one message that names only the layout. A root that is not a LinearLayout throws
        // ClassCastException below.
        if (container == null || bottomNav == null) {
            throw new NullPointerException("Missing required view in activity_main");
        }
        return new MainBinding((LinearLayout) root, container, bottomNav);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
