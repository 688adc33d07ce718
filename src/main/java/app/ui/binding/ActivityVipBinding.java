/*
 * Binds the VIP layout's root and its eleven required children. inflate creates the tree and
 * passes it to bind. bind checks each child in a fixed order, from ivBack to tvOpenVip, and builds
 * the binding only when all are present. At the first absent child it throws, naming that view.
 * There is no included binding here, so every field is a view found directly under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The VIP page (VipActivity): the benefits pager, the packages with the coupon countdown, what
 * buyers said, and the buy button.
 */
public final class ActivityVipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivContactService;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** The benefits pager. */
    @NonNull
    public final Banner benefitList;

    /** The held coupon's countdown, over the packages. */
    @NonNull
    public final TextView vipMonthTvTips;

    @NonNull
    public final StateLayout stateLayoutVipPackage;

    @NonNull
    public final RecyclerView rvVipPackage;

    @NonNull
    public final StateLayout stateLayoutUserComment;

    @NonNull
    public final RecyclerView rvUserComment;

    @NonNull
    public final TextView tvOpenVip;

    public ActivityVipBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
            @NonNull ImageView ivContactService, @NonNull SmartRefreshLayout refreshLayout, @NonNull Banner benefitList,
            @NonNull TextView vipMonthTvTips, @NonNull StateLayout stateLayoutVipPackage, @NonNull RecyclerView rvVipPackage,
            @NonNull StateLayout stateLayoutUserComment, @NonNull RecyclerView rvUserComment, @NonNull TextView tvOpenVip) {
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivContactService = ivContactService;
        this.refreshLayout = refreshLayout;
        this.benefitList = benefitList;
        this.vipMonthTvTips = vipMonthTvTips;
        this.stateLayoutVipPackage = stateLayoutVipPackage;
        this.rvVipPackage = rvVipPackage;
        this.stateLayoutUserComment = stateLayoutUserComment;
        this.rvUserComment = rvUserComment;
        this.tvOpenVip = tvOpenVip;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is unattached and goes
        // straight to bind.
        return bind(inflater.inflate(R.layout.activity_vip, null, false));
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View view) {
        // id is updated before each lookup. On failure it still holds the id that was not found
        // when control falls out of the nested ifs.
        int id = R.id.ivBack;
        // findChildViewById looks among the descendants of view, not at view itself.
        ImageView ivBack = ViewBindings.findChildViewById(view, id);
        if (ivBack != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.ivContactService;
                ImageView ivContactService = ViewBindings.findChildViewById(view, id);
                if (ivContactService != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                    if (refreshLayout != null) {
                        id = R.id.benefitList;
                        // The generic lookup is checked against Banner on this assignment. A view
                        // of another class under this id fails with ClassCastException here, not
                        // later.
                        Banner benefitList = ViewBindings.findChildViewById(view, id);
                        if (benefitList != null) {
                            id = R.id.vipMonthTvTips;
                            TextView vipMonthTvTips = ViewBindings.findChildViewById(view, id);
                            if (vipMonthTvTips != null) {
                                id = R.id.stateLayoutVipPackage;
                                StateLayout stateLayoutVipPackage = ViewBindings.findChildViewById(view, id);
                                if (stateLayoutVipPackage != null) {
                                    id = R.id.rvVipPackage;
                                    RecyclerView rvVipPackage = ViewBindings.findChildViewById(view, id);
                                    if (rvVipPackage != null) {
                                        id = R.id.stateLayoutUserComment;
                                        StateLayout stateLayoutUserComment = ViewBindings.findChildViewById(view, id);
                                        if (stateLayoutUserComment != null) {
                                            id = R.id.rvUserComment;
                                            RecyclerView rvUserComment = ViewBindings.findChildViewById(view, id);
                                            if (rvUserComment != null) {
                                                id = R.id.tvOpenVip;
                                                TextView tvOpenVip = ViewBindings.findChildViewById(view, id);
                                                if (tvOpenVip != null) {
                                                    // Reached only when all eleven views are found.
                                                    // Casting view to ConstraintLayout throws if the
                                                    // layout root has another type.
                                                    return new ActivityVipBinding((ConstraintLayout) view, ivBack, tvTitle,
                                                            ivContactService, refreshLayout, benefitList, vipMonthTvTips,
                                                            stateLayoutVipPackage, rvVipPackage, stateLayoutUserComment,
                                                            rvUserComment, tvOpenVip);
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
        // Worked case: ivBack, tvTitle and ivContactService are found but refreshLayout is absent.
        // id is then R.id.refreshLayout, every inner if is skipped, and the message names the
        // refreshLayout resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view bind was given, now typed as a ConstraintLayout.
        return rootLayout;
    }
}
