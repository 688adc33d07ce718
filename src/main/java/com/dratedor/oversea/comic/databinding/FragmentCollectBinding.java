/*
 * Holds the collection page's views as public final fields. It has no bind or inflate of its own,
 * so whoever builds it must find each view and pass it in constructor order. getRoot returns the
 * ConstraintLayout passed first.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The library's collection page (layout fragment_collect, which CollectFragment inflates and looks up
 * by the ids' numbers itself): the followed comics in a paged pull-to-refresh list, the recommendations
 * shown while there are none, and the edit bar (select all, delete) grouped as editGroup.
 */
public final class FragmentCollectBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /** The edit bar's background. */
    public final View editBar;

    /**
     * The recommendations have their own RecyclerView and refresh layout, separate from the
     * followed comics' pair below.
     */
    public final RecyclerView collectRecommendRecyclerView;

    public final SmartRefreshLayout recommendRefreshLayout;

    public final RecyclerView collectRecyclerView;

    public final SmartRefreshLayout collectRefreshLayout;

    /**
     * A ConstraintLayout Group: setting its visibility shows or hides all the views it references,
     * so the edit bar's views toggle as one.
     */
    public final Group editGroup;

    public final ImageView ivSelectAll;

    public final View selectAllView;

    public final View vMarkDelete;

    public FragmentCollectBinding(ConstraintLayout rootView, View editBar, RecyclerView collectRecommendRecyclerView,
            SmartRefreshLayout recommendRefreshLayout, RecyclerView collectRecyclerView,
            SmartRefreshLayout collectRefreshLayout, Group editGroup, ImageView ivSelectAll, View selectAllView,
            View vMarkDelete) {
        // Nothing is checked here, so a null argument stays null in its field until that field is
        // used.
        this.rootView = rootView;
        this.editBar = editBar;
        this.collectRecommendRecyclerView = collectRecommendRecyclerView;
        this.recommendRefreshLayout = recommendRefreshLayout;
        this.collectRecyclerView = collectRecyclerView;
        this.collectRefreshLayout = collectRefreshLayout;
        this.editGroup = editGroup;
        this.ivSelectAll = ivSelectAll;
        this.selectAllView = selectAllView;
        this.vMarkDelete = vMarkDelete;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
