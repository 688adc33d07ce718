/*
 * Binds the VIP unlock popup's views from an already inflated root. bind looks up thirteen
 * children by id, one after another, and passes them with the root to the private constructor,
 * which only bind can call. Each field is set once there and never reassigned.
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
import com.youth.banner.Banner;

/**
 * Binding of the VIP unlock popup (layout vip_popup).
 */
public final class VipPopupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvTitle;

  public final Banner banner;

  public final View viewGoVipPage;

  public final TextView tvCoupon;

  public final RecyclerView rvVipPackage;

  public final TextView tvRenewTip;

  public final TextView tvPay;

  public final TextView tvSinglePurchase;

  public final View layoutBuyOptions;

  public final TextView tvScore;

  public final TextView tvUseCoin;

  public final ImageView ivAutoBuy;

  public final View viewAutoBuy;

  private VipPopupBinding(ConstraintLayout rootView, TextView tvTitle, Banner banner,
      View viewGoVipPage, TextView tvCoupon, RecyclerView rvVipPackage, TextView tvRenewTip,
      TextView tvPay, TextView tvSinglePurchase, View layoutBuyOptions, TextView tvScore,
      TextView tvUseCoin, ImageView ivAutoBuy, View viewAutoBuy) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.banner = banner;
    this.viewGoVipPage = viewGoVipPage;
    this.tvCoupon = tvCoupon;
    this.rvVipPackage = rvVipPackage;
    this.tvRenewTip = tvRenewTip;
    this.tvPay = tvPay;
    this.tvSinglePurchase = tvSinglePurchase;
    this.layoutBuyOptions = layoutBuyOptions;
    this.tvScore = tvScore;
    this.tvUseCoin = tvUseCoin;
    this.ivAutoBuy = ivAutoBuy;
    this.viewAutoBuy = viewAutoBuy;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, which Java allows for an override, so
   * callers get the root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** A missing child throws NullPointerException with its resource name. */
  public static VipPopupBinding bind(View rootView) {
    // id is set before each lookup so that, when a child is missing, it still holds that child's
    // id. The code after the block turns that id into its resource name for the exception.
    int id = R.id.tv_title;
    // The labelled block takes the place of nested ifs: each break jumps straight past the return
    // to the throw. The return is the only normal way out of the block, and it is reached only
    // when all thirteen views exist.
    missingId: {
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) break missingId;
      id = R.id.view_go_vip_page;
      View viewGoVipPage = ViewBindings.findChildViewById(rootView, id);
      if (viewGoVipPage == null) break missingId;
      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) break missingId;
      id = R.id.rv_vip_package;
      RecyclerView rvVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPackage == null) break missingId;
      // For example, if tv_renew_tip is absent, the five views before it are found, id is left as
      // R.id.tv_renew_tip, and the message names it; none of the later ids are looked up.
      id = R.id.tv_renew_tip;
      TextView tvRenewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTip == null) break missingId;
      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) break missingId;
      id = R.id.tv_single_purchase;
      TextView tvSinglePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePurchase == null) break missingId;
      id = R.id.layout_buy_options;
      View layoutBuyOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyOptions == null) break missingId;
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) break missingId;
      id = R.id.tv_use_coin;
      TextView tvUseCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoin == null) break missingId;
      id = R.id.iv_auto_buy;
      ImageView ivAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBuy == null) break missingId;
      id = R.id.view_auto_buy;
      View viewAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoBuy == null) break missingId;
      // The root is cast only here, after every child exists, so a missing child is reported
      // before a root that is not a ConstraintLayout could throw ClassCastException.
      return new VipPopupBinding((ConstraintLayout) rootView, tvTitle, banner, viewGoVipPage,
          tvCoupon, rvVipPackage, tvRenewTip, tvPay, tvSinglePurchase, layoutBuyOptions, tvScore,
          tvUseCoin, ivAutoBuy, viewAutoBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
