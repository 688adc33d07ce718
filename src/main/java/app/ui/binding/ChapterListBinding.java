/*
 * Holds ten views of the chapter list drawer. It has no inflate or bind, so the constructor takes
 * whatever views the caller passes, without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

/**
 * The reader's chapter list drawer (dialog_read_chapter_list): the comic's title and status, the
 * chapter count and sort button, the VIP tip and the chapter rows. ChapterListPopup looks the views
 * up itself and builds this from them.
 */
public final class ChapterListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final ImageView ivSeeMore;
    public final TextView tvVipTip;
    public final RecyclerView recyclerView;
    public final TextView tvChapterCount;
    public final TextView tvTitle;
    public final ShapeTextView tvStatus;
    public final ShapeView sortButton;
    public final View bottomLine;

    /**
     * Argument order matters. divider and bottomLine are both plain Views, and several TextViews
     * sit side by side, so a swap compiles but binds the wrong view.
     */
    public ChapterListBinding(ConstraintLayout rootView, View divider, ImageView ivSeeMore, TextView tvVipTip,
            RecyclerView recyclerView, TextView tvChapterCount, TextView tvTitle, ShapeTextView tvStatus,
            ShapeView sortButton, View bottomLine) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivSeeMore = ivSeeMore;
        this.tvVipTip = tvVipTip;
        this.recyclerView = recyclerView;
        this.tvChapterCount = tvChapterCount;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.sortButton = sortButton;
        this.bottomLine = bottomLine;
    }

    /**
     * Declares the narrower return type ConstraintLayout, which is allowed as a covariant override
     * of ViewBinding.getRoot, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
