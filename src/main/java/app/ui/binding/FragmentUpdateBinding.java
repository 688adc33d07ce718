/*
 * Binds a day page of the update schedule. inflate builds fragment_update and passes the root to
 * bind, which treats the root itself as the state layout and looks up the refresh layout and the
 * two lists beneath it. The three children are required, and a missing one ends in a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.dratedor.oversea.comic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A day page of the update schedule (UpdateFragment): the day's comics and its recommendations in
 * a pull-to-refresh layout, under a state layout that is also the root.
 */
public final class FragmentUpdateBinding implements ViewBinding {
    /**
     * Also the root view. getRoot returns it, so adding this page to a parent adds the state
     * layout itself.
     */
    public final StateLayout stateLayout;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView rvUpdateComic;

    public final RecyclerView updateRecommendRecyclerView;

    public FragmentUpdateBinding(StateLayout stateLayout, SmartRefreshLayout refreshLayout, RecyclerView rvUpdateComic,
            RecyclerView updateRecommendRecyclerView) {
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.rvUpdateComic = rvUpdateComic;
        this.updateRecommendRecyclerView = updateRecommendRecyclerView;
    }

    @Override
    public View getRoot() {
        return stateLayout;
    }

    public static FragmentUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only three lookups run because the constructor's first argument comes from casting rootView
     * to StateLayout. A root of another type throws ClassCastException at construction instead of
     * the missing-view error.
     */
    public static FragmentUpdateBinding bind(View rootView) {
        int id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = R.id.rvUpdateComic;
            RecyclerView rvUpdateComic = ViewBindings.findChildViewById(rootView, id);
            if (rvUpdateComic != null) {
                id = R.id.updateRecommendRecyclerView;
                RecyclerView updateRecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (updateRecommendRecyclerView != null) {
                    return new FragmentUpdateBinding((StateLayout) rootView, refreshLayout, rvUpdateComic,
                            updateRecommendRecyclerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
