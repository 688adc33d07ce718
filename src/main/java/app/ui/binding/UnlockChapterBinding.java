/*
 * Binds the chapter unlock offer from a root that is already inflated. bind looks up six children
 * by id in a fixed order, throws on the first one missing, and casts them into the constructor,
 * which only stores them. There is no inflate, so the caller inflates the layout and passes its
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/**
 * The chapter unlock offer (UnlockChapterPopup): its title, price, balance, the gold unlock and
 * go-VIP buttons and the close button.
 */
public final class UnlockChapterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvNeed;
    public final TextView tvBalance;
    public final TextView tvUnlockUseGold;
    public final TextView tvGoVipPage;
    public final ImageView ivClose;

    public UnlockChapterBinding(LinearLayout rootView, TextView tvTitle, TextView tvNeed, TextView tvBalance,
            TextView tvUnlockUseGold, TextView tvGoVipPage, ImageView ivClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvNeed = tvNeed;
        this.tvBalance = tvBalance;
        this.tvUnlockUseGold = tvUnlockUseGold;
        this.tvGoVipPage = tvGoVipPage;
        this.ivClose = ivClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The root must be a LinearLayout holding every view above. */
    public static UnlockChapterBinding bind(View rootView) {
        // Index i in ids matches views[i] and the cast at that position below. For example, index
        // 5 is ivClose, cast to ImageView, and every other index is a TextView; reordering only
        // one side makes the casts fail or swaps fields.
        int[] ids = {R.id.tvTitle, R.id.tvNeed, R.id.tvBalance, R.id.tvUnlockUseGold, R.id.tvGoVipPage, R.id.ivClose};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new UnlockChapterBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (ImageView) views[5]);
    }
}
