/*
 * Inflates and binds a list screen: a RecyclerView, a pull-to-refresh layout and a footer view
 * under a ConstraintLayout root. inflate both creates the view tree and checks five children in a
 * fixed order. Two image views among them are presence checks only. The first missing child throws
 * a NullPointerException naming it, and getRoot returns the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshBinding implements ViewBinding {

    /**
     * The last child looked up in inflate.
     */
    @NonNull
    public final View footerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public RecyclerRefreshBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The parent, which may be null, is used only to build layout params; attachToRoot is
        // false, so the caller must add the returned root itself.
        View view = layoutInflater.inflate(2131558548, viewGroup, false);
        // id of the child being looked up, reported if it is missing
        int id = 2131362399;

        // These first two image lookups only guard against an incomplete layout; neither image is
        // stored.
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362399);
        if (imageView != null) {
            id = 2131362400;

            // The local is reused because the first image is not needed after its null check.
            imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362400);
            if (imageView != null) {
                id = 2131362650;

                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362650);
                if (recyclerView != null) {
                    id = 2131362731;

                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362731);

                    if (smartRefreshLayout != null) {
                        id = 2131363041;

                        View footerView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363041);

                        if (footerView != null) {
                            // The root is cast only here, so a wrong root type surfaces after all
                            // five checks pass.
                            return new RecyclerRefreshBinding((ConstraintLayout) view, recyclerView, smartRefreshLayout, footerView);
                        }
                    }
                }
            }
        }
        // On failure the freshly inflated view is discarded and id names the missing child.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
