/*
 * Holds one of two view sets under a ConstraintLayout root. The five-argument constructor fills
 * the coupon offer's views, the other fills the issue report's, and whichever set is not passed
 * stays null. bind handles only the issue report, looking its four views up from a table of ids
 * and handing them to the second constructor. A caller must read only the set matching how the
 * instance was made.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.hjq.shape.view.ShapeTextView;
import com.welbeno.common.widget.ChipEditTextLayout;

/**
 * The first coupon offer's views (FirstCouponPopup, which looks them up itself): the offer image,
 * its description, the take button and the close area. bind(View) binds the reader's issue report
 * instead (IssueEditPopup, dialog_issue_edit); each set is null in the other.
 */
public final class IssueEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivCoupon;

    public final TextView tvDesc;

    public final ShapeTextView tvSubmit;

    public final View llRoot;

    /** The issue report's tags, description field, close icon and submit button. */
    public final RecyclerView rvIssueTags;

    public final ChipEditTextLayout layout;

    public final ImageView ivClose;

    public final View tvSubmitIssue;

    /**
     * No lookups or checks happen here; arguments, null included, are stored as given.
     */
    public IssueEditBinding(ConstraintLayout rootView, ImageView ivCoupon, TextView tvDesc, ShapeTextView tvSubmit,
            View llRoot) {
        this.rootView = rootView;
        this.ivCoupon = ivCoupon;
        this.tvDesc = tvDesc;
        this.tvSubmit = tvSubmit;
        this.llRoot = llRoot;
        this.rvIssueTags = null;
        this.layout = null;
        this.ivClose = null;
        this.tvSubmitIssue = null;
    }

    public IssueEditBinding(ConstraintLayout rootView, RecyclerView rvIssueTags, ChipEditTextLayout layout,
            ImageView ivClose, View tvSubmitIssue) {
        this.rootView = rootView;
        this.ivCoupon = null;
        this.tvDesc = null;
        this.tvSubmit = null;
        this.llRoot = null;
        this.rvIssueTags = rvIssueTags;
        this.layout = layout;
        this.ivClose = ivClose;
        this.tvSubmitIssue = tvSubmitIssue;
    }

    /** Binds dialog_issue_edit; a missing view throws naming its id. */
    public static IssueEditBinding bind(View rootView) {
        // ids and views share indexes, so this order must match the casts below: 0 the tag list, 1
        // the input layout, 2 the close icon and 3 the submit view.
        int[] ids = {R.id.rv_issue_tags, R.id.layout_issue_input, R.id.iv_close, R.id.tv_submit_issue};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first gap. For example, if layout_issue_input is missing, i is 1, the
            // tag list was found, and the message names layout_issue_input without the last two
            // being checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts are unchecked, so a view with a matching id but another type throws
        // ClassCastException here rather than the missing-view error.
        return new IssueEditBinding((ConstraintLayout) rootView, (RecyclerView) views[0],
                (ChipEditTextLayout) views[1], (ImageView) views[2], views[3]);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
