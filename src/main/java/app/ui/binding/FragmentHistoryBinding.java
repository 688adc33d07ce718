/*
 * Binds the history page's layout. inflate creates the view tree from fragment_history, optionally
 * attaches it, and hands the root to bind, which finds eight required children and builds the
 * binding. bind can also be called on a root inflated elsewhere. The first child bind fails to
 * find stops the search and raises a NullPointerException naming that child's resource, so a
 * layout change that drops or renames an id fails at bind time rather than at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * The library's history page (HistoryFragment): the ad banner, the history list, the recommendations shown
 * while the history is empty, and the edit bar (select all, delete).
 */
public final class FragmentHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final BannerViewPager<Object> historyBanner;

    public final RecyclerView historyRecyclerView;

    public final LinearLayout emptyLayout;

    public final RecyclerView historyRecommendRecyclerView;

    public final ConstraintLayout clDelete;

    public final LinearLayout selectAllButton;

    public final ImageView selectAllImage;

    public final TextView deleteButton;

    public FragmentHistoryBinding(ConstraintLayout rootView, BannerViewPager<Object> historyBanner, RecyclerView historyRecyclerView, LinearLayout emptyLayout, RecyclerView historyRecommendRecyclerView, ConstraintLayout clDelete, LinearLayout selectAllButton, ImageView selectAllImage, TextView deleteButton) {
        this.rootView = rootView;
        this.historyBanner = historyBanner;
        this.historyRecyclerView = historyRecyclerView;
        this.emptyLayout = emptyLayout;
        this.historyRecommendRecyclerView = historyRecommendRecyclerView;
        this.clDelete = clDelete;
        this.selectAllButton = selectAllButton;
        this.selectAllImage = selectAllImage;
        this.deleteButton = deleteButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and adds the root afterwards, so parent only lends layout
     * params during inflation and addView runs just when asked. A true attachToParent needs a
     * non-null parent, since addView is called on it.
     */
    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before calling findChildViewById, so when a nested check fails, id
     * still holds the missing one. For example, if clDelete is absent, id is R.id.cl_delete and
     * the message names it. Lookups run in field order and stop at the first miss, so only one
     * missing view is reported even if several are gone.
     */
    public static FragmentHistoryBinding bind(View rootView) {
        int id = R.id.history_banner;
        BannerViewPager<Object> historyBanner = ViewBindings.findChildViewById(rootView, id);
        if (historyBanner != null) {
            id = R.id.history_recycler_view;
            RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (historyRecyclerView != null) {
                id = R.id.empty_layout;
                LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                if (emptyLayout != null) {
                    id = R.id.history_recommend_recycler_view;
                    RecyclerView historyRecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (historyRecommendRecyclerView != null) {
                        id = R.id.cl_delete;
                        ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
                        if (clDelete != null) {
                            id = R.id.select_all_button;
                            LinearLayout selectAllButton = ViewBindings.findChildViewById(rootView, id);
                            if (selectAllButton != null) {
                                id = R.id.select_all_image;
                                ImageView selectAllImage = ViewBindings.findChildViewById(rootView, id);
                                if (selectAllImage != null) {
                                    id = R.id.delete_button;
                                    TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
                                    if (deleteButton != null) {
                                        // The root is cast to ConstraintLayout without a check, so
                                        // a layout whose root is another type throws
                                        // ClassCastException here even when all children were
                                        // found.
                                        return new FragmentHistoryBinding((ConstraintLayout) rootView, historyBanner, historyRecyclerView, emptyLayout, historyRecommendRecyclerView, clDelete, selectAllButton, selectAllImage, deleteButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after one of the nested checks failed. getResourceName turns the id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
