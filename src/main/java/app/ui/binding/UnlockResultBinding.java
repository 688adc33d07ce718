/*
 * Binds the unlock result from an already inflated root. bind finds six children in a fixed order,
 * throws NullPointerException naming the first missing one, and passes them, cast, to the
 * constructor. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/**
 * The unlock result (UnlockResultPopup): its icon and text, the confirm and close buttons and the
 * maybe-like section with its list.
 */
public final class UnlockResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvContent;
    public final TextView tvConfirm;
    public final ImageView ivClose;
    public final LinearLayout layoutMaybeLike;
    public final RecyclerView rvMaybeLike;

    public UnlockResultBinding(LinearLayout rootView, ImageView ivIcon, TextView tvContent, TextView tvConfirm,
            ImageView ivClose, LinearLayout layoutMaybeLike, RecyclerView rvMaybeLike) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvConfirm = tvConfirm;
        this.ivClose = ivClose;
        this.layoutMaybeLike = layoutMaybeLike;
        this.rvMaybeLike = rvMaybeLike;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The root must be a LinearLayout holding every view above. */
    public static UnlockResultBinding bind(View rootView) {
        // This order fixes the casts below: indexes 0 and 3 are ImageViews (icon and close), 1 and
        // 2 are TextViews, 4 is the maybe-like section's LinearLayout and 5 its RecyclerView. An
        // id added here needs a matching cast and constructor argument at the same index.
        int[] ids = {R.id.ivIcon, R.id.tvContent, R.id.tvConfirm, R.id.ivClose, R.id.layoutMaybeLike, R.id.rvMaybeLike};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the id's full package:id/name form, so the message says
                // which of the six views is absent.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new UnlockResultBinding((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1],
                (TextView) views[2], (ImageView) views[3], (LinearLayout) views[4], (RecyclerView) views[5]);
    }
}
