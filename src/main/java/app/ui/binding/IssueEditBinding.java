package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * The first coupon offer's views (FirstCouponPopup, which looks them up itself): the offer image,
 * its description, the take button and the close area.
 */
public final class IssueEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivCoupon;

    public final TextView tvDesc;

    public final ShapeTextView tvSubmit;

    public final View llRoot;

    public IssueEditBinding(ConstraintLayout rootView, ImageView ivCoupon, TextView tvDesc, ShapeTextView tvSubmit,
            View llRoot) {
        this.rootView = rootView;
        this.ivCoupon = ivCoupon;
        this.tvDesc = tvDesc;
        this.tvSubmit = tvSubmit;
        this.llRoot = llRoot;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
