/*
 * Holds the comic detail layout's fourteen views as final fields. inflate builds the tree and
 * looks up thirteen child ids in array order. It casts the views it finds to their field types and
 * passes them to the constructor. The root itself is the fourteenth view, and getRoot returns it
 * as the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * The views of the wait-free comic detail (RenraNixComicDetailActivity,
 * activity_renra_nix_comic_detail): the header (blurred background, cover, title, status, latest
 * chapter, description), the sort switch and the chapters, and the read button.
 */
public final class ActivityRenraNixComicDetailBinding implements ViewBinding {
    public final CoordinatorLayout container;

    public final AppBarLayout appBarLayout;

    public final ImageView ivBlurBg;

    public final ImageView ivImage;

    public final TextView tvTitle;

    public final ShapeTextView tvStatus;

    public final TextView tvNowChapter;

    public final ExpandableTextView tvDescribe;

    public final ImageView ivExpand;

    public final Toolbar toolbar;

    public final ImageView ivBack;

    public final TextView tvSort;

    public final RecyclerView rvChapterList;

    public final View layoutRead;

    /**
     * Assigns the views without checking them, so a null passed here stays in its field.
     */
    public ActivityRenraNixComicDetailBinding(CoordinatorLayout container, AppBarLayout appBarLayout, ImageView ivBlurBg,
            ImageView ivImage, TextView tvTitle, ShapeTextView tvStatus, TextView tvNowChapter,
            ExpandableTextView tvDescribe, ImageView ivExpand, Toolbar toolbar, ImageView ivBack, TextView tvSort,
            RecyclerView rvChapterList, View layoutRead) {
        this.container = container;
        this.appBarLayout = appBarLayout;
        this.ivBlurBg = ivBlurBg;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.tvNowChapter = tvNowChapter;
        this.tvDescribe = tvDescribe;
        this.ivExpand = ivExpand;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.tvSort = tvSort;
        this.rvChapterList = rvChapterList;
        this.layoutRead = layoutRead;
    }

    /** Inflates activity_renra_nix_comic_detail; throws when one of its views is missing. */
    public static ActivityRenraNixComicDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_renra_nix_comic_detail, null, false);
        // Position in this array is the contract with the casts below: views[i] holds the view for
        // ids[i], so views[4] is the tvStatus view cast to ShapeTextView. Inserting an id shifts
        // every later index. New ids therefore go at the end, with a matching constructor argument
        // and cast.
        int[] ids = {R.id.appBarLayout, R.id.ivBlurBg, R.id.ivImage, R.id.tvTitle, R.id.tvStatus, R.id.tvNowChapter,
                R.id.tvDescribe, R.id.ivExpand, R.id.toolbar, R.id.ivBack, R.id.tvSort, R.id.rvChapterList, R.id.layoutRead};
        View[] views = new View[ids.length];
        // The loop stops at the first absent id, so the message names only that one, even if later
        // ids are absent too.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the view under that id has another type.
        // views[12] needs no cast because layoutRead is a plain View. The root must be a
        // CoordinatorLayout.
        return new ActivityRenraNixComicDetailBinding((CoordinatorLayout) root, (AppBarLayout) views[0],
                (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (ShapeTextView) views[4],
                (TextView) views[5], (ExpandableTextView) views[6], (ImageView) views[7], (Toolbar) views[8],
                (ImageView) views[9], (TextView) views[10], (RecyclerView) views[11], views[12]);
    }

    @Override
    public View getRoot() {
        // Returns the inflated root, which was never attached, for the caller to show.
        return container;
    }
}
