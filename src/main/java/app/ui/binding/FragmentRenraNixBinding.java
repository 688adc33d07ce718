/*
 * Binds the wait-free page's layout from fragment_renra_nix. inflate builds the tree and passes
 * its root to bind. bind needs the top-bar spacer, state layout, refresh layout and list to be
 * present before it constructs the binding. If any is missing, the nested checks fall through to a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.dratedor.oversea.comic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The wait-free page (RenraNixFragment): a top-bar spacer, then its list in a pull-to-refresh layout under
 * a state layout.
 */
public final class FragmentRenraNixBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View viewTopBar;

    public final StateLayout stateLayout;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView rvRenraNix;

    public FragmentRenraNixBinding(ConstraintLayout rootView, View viewTopBar, StateLayout stateLayout, SmartRefreshLayout refreshLayout, RecyclerView rvRenraNix) {
        this.rootView = rootView;
        this.viewTopBar = viewTopBar;
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.rvRenraNix = rvRenraNix;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Uses parent only for layout params during inflation and adds the root itself when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static FragmentRenraNixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_renra_nix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in the order view_top_bar, state_layout, refresh_layout, rv_renra_nix,
     * and the search stops at the first one absent. id is updated before each lookup so the throw
     * below names it.
     */
    public static FragmentRenraNixBinding bind(View rootView) {
        int id = R.id.view_top_bar;
        View viewTopBar = ViewBindings.findChildViewById(rootView, id);
        if (viewTopBar != null) {
            id = R.id.state_layout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.rv_renra_nix;
                    RecyclerView rvRenraNix = ViewBindings.findChildViewById(rootView, id);
                    if (rvRenraNix != null) {
                        // The cast of the root to ConstraintLayout is unchecked. getRoot hands the
                        // same object back as a plain View.
                        return new FragmentRenraNixBinding((ConstraintLayout) rootView, viewTopBar, stateLayout, refreshLayout, rvRenraNix);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
