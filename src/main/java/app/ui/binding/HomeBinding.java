/*
 * Binds the recommend page's layout fragment_home. inflate creates it and calls bind, which casts
 * the root to the state layout and looks up the refresh layout srl and the list rv beneath it. A
 * missing child raises a NullPointerException naming its resource.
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
 * The recommend page (app.home2.HomeFragment): the feed list in a pull-to-refresh layout under a state
 * layout.
 */
public final class HomeBinding implements ViewBinding {
    public final StateLayout srlStateLayout;

    public final SmartRefreshLayout srl;

    public final RecyclerView rv;

    /**
     * Public, so a caller can assemble the binding from views it already holds without bind's
     * lookups or checks.
     */
    public HomeBinding(StateLayout srlStateLayout, SmartRefreshLayout srl, RecyclerView rv) {
        this.srlStateLayout = srlStateLayout;
        this.srl = srl;
        this.rv = rv;
    }

    @Override
    public View getRoot() {
        return srlStateLayout;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * srl is checked before rv. If srl is missing, id still holds R.id.srl, the message names it,
     * and rv is never looked for.
     */
    public static HomeBinding bind(View rootView) {
        int id = R.id.srl;
        SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
        if (srl != null) {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv != null) {
                // The root cast is unchecked, and getRoot returns the same StateLayout.
                return new HomeBinding((StateLayout) rootView, srl, rv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
