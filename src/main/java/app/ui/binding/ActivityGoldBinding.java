/*
 * Binds the gold top-up layout's views once and keeps them as final fields for the screen. inflate
 * builds the view tree and passes it to bind. bind looks up every required view in a fixed order,
 * then either builds the binding or throws naming the first view that is absent. The included top
 * bar is bound into its own BackTopBarBinding, so its two inner views are checked as well. getRoot
 * hands back the root the caller attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The gold top-up page (GoldActivity): top bar, banner, gold packages and the help links. */
public final class ActivityGoldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /** Stands under the status bar; sized to its height. */
    @NonNull
    public final View viewTopBar;

    /**
     * This is a binding, not a View. Reach the bar's back button and title through its fields.
     */
    @NonNull
    public final BackTopBarBinding includeTopBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView ivGoldBanner;

    @NonNull
    public final StateLayout stateLayoutGold;

    /** The gold packages. */
    @NonNull
    public final RecyclerView rvGoldPoyItemList;

    @NonNull
    public final ImageView ivGoldGoVip;

    @NonNull
    public final ImageView ivGoldHelp;

    @NonNull
    public final ImageView ivGoldSpecialOffer;

    @NonNull
    public final ImageView ivContactService;

    public ActivityGoldBinding(@NonNull ConstraintLayout rootLayout, @NonNull View viewTopBar,
            @NonNull BackTopBarBinding includeTopBar, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull NestedScrollView nestedScrollView, @NonNull ImageView ivGoldBanner,
            @NonNull StateLayout stateLayoutGold, @NonNull RecyclerView rvGoldPoyItemList,
            @NonNull ImageView ivGoldGoVip, @NonNull ImageView ivGoldHelp,
            @NonNull ImageView ivGoldSpecialOffer, @NonNull ImageView ivContactService) {
        this.rootLayout = rootLayout;
        this.viewTopBar = viewTopBar;
        this.includeTopBar = includeTopBar;
        this.refreshLayout = refreshLayout;
        this.nestedScrollView = nestedScrollView;
        this.ivGoldBanner = ivGoldBanner;
        this.stateLayoutGold = stateLayoutGold;
        this.rvGoldPoyItemList = rvGoldPoyItemList;
        this.ivGoldGoVip = ivGoldGoVip;
        this.ivGoldHelp = ivGoldHelp;
        this.ivGoldSpecialOffer = ivGoldSpecialOffer;
        this.ivContactService = ivContactService;
    }

    @NonNull
    public static ActivityGoldBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, not
        // yet shown anywhere. bind then requires that root to be a ConstraintLayout.
        return bind(inflater.inflate(R.layout.activity_gold, null, false));
    }

    @NonNull
    public static ActivityGoldBinding bind(@NonNull View view) {
        // id always holds the id being looked up. When a lookup fails, control falls out of every
        // enclosing if to the throw with that id still set. ViewBindings.findChildViewById
        // searches only under the given view, never the view itself.
        int id = R.id.viewTopBar;
        View viewTopBar = ViewBindings.findChildViewById(view, id);
        if (viewTopBar != null) {
            id = R.id.includeTopBar;
            View includeTopBar = ViewBindings.findChildViewById(view, id);
            if (includeTopBar != null) {
                // If layoutBack or tvTitle is missing inside the include, BackTopBarBinding.bind
                // throws naming that inner id. This happens before refreshLayout is even looked
                // up.
                BackTopBarBinding topBar = BackTopBarBinding.bind(includeTopBar);
                id = R.id.refreshLayout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    id = R.id.nestedScrollView;
                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, id);
                    if (nestedScrollView != null) {
                        id = R.id.ivGoldBanner;
                        ImageView ivGoldBanner = ViewBindings.findChildViewById(view, id);
                        if (ivGoldBanner != null) {
                            id = R.id.stateLayoutGold;
                            StateLayout stateLayoutGold = ViewBindings.findChildViewById(view, id);
                            if (stateLayoutGold != null) {
                                id = R.id.rvGoldPoyItemList;
                                RecyclerView rvGoldPoyItemList = ViewBindings.findChildViewById(view, id);
                                if (rvGoldPoyItemList != null) {
                                    id = R.id.ivGoldGoVip;
                                    ImageView ivGoldGoVip = ViewBindings.findChildViewById(view, id);
                                    if (ivGoldGoVip != null) {
                                        id = R.id.ivGoldHelp;
                                        ImageView ivGoldHelp = ViewBindings.findChildViewById(view, id);
                                        if (ivGoldHelp != null) {
                                            id = R.id.ivGoldSpecialOffer;
                                            ImageView ivGoldSpecialOffer = ViewBindings.findChildViewById(view, id);
                                            if (ivGoldSpecialOffer != null) {
                                                id = R.id.ivContactService;
                                                ImageView ivContactService = ViewBindings.findChildViewById(view, id);
                                                if (ivContactService != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // cast throws ClassCastException if the layout root
                                                    // is another type.
                                                    return new ActivityGoldBinding((ConstraintLayout) view, viewTopBar, topBar,
                                                            refreshLayout, nestedScrollView, ivGoldBanner, stateLayoutGold,
                                                            rvGoldPoyItemList, ivGoldGoVip, ivGoldHelp, ivGoldSpecialOffer,
                                                            ivContactService);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: viewTopBar, includeTopBar and refreshLayout are found but nestedScrollView
        // is absent. id is then R.id.nestedScrollView, every later if is skipped, and the message
        // ends with that resource's name, id/nestedScrollView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout that bind received, the one to attach as the content
        // view.
        return rootLayout;
    }
}
