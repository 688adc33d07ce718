/*
 * Inflates and binds a list screen: a pull-to-refresh layout, a RecyclerView, a StateLayout and an
 * overlay view under a ConstraintLayout root. inflate creates the view tree, then looks up the
 * four children in order. It stops at the first null with a NullPointerException carrying that
 * child's resource name. Every found child is kept, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListStateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateLayout stateLayout;

    /**
     * The last child looked up in inflate.
     */
    @NonNull
    public final View overlayView;

    public RefreshListStateBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull StateLayout stateLayout,
            @NonNull View overlayView) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.overlayView = overlayView;
    }

    @NonNull
    public static RefreshListStateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The parent may be null and only supplies layout params; with attachToRoot false, the
        // caller is responsible for adding the root.
        View view = layoutInflater.inflate(2131558549, viewGroup, false);
        // id of the child being looked up, reported if it is missing
        int id;

        // The refresh layout is searched first, so its absence is reported even if later children
        // are missing too.
        id = 2131362602;

        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362602);
        if (smartRefreshLayout != null) {
            id = 2131362651;

            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362651);
            if (recyclerView != null) {
                id = 2131362738;

                StateLayout stateLayout = (StateLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362738);
                if (stateLayout != null) {
                    id = 2131363060;

                    View overlayView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363060);
                    if (overlayView != null) {
                        // All four children reach the constructor; none of the lookups in this
                        // method is a presence check alone.
                        return new RefreshListStateBinding((ConstraintLayout) view, smartRefreshLayout, recyclerView, stateLayout,
                                overlayView);
                    }
                }
            }
        }
        // id holds the id of the failed lookup, and the inflated view is dropped with the
        // exception.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
