/*
 * Binds a view that already holds dialog_gold_chapter_pay; there is no inflate here. bind looks up
 * ten required children in turn and, if all are present, passes them with the root to the private
 * constructor. The root itself becomes cl, which getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/**
 * Binding of the gold chapter pay dialog (layout dialog_gold_chapter_pay).
 */
public final class GoldChapterPayBinding implements ViewBinding {
  public final ConstraintLayout cl;

  public final ImageView ivClose;

  public final TextView tvTitle;

  public final TextView tvPrice;

  public final RecyclerView rvGoldPackage;

  public final TextView tvScore;

  public final View viewDivider;

  public final ImageView ivAutoBuy;

  public final View viewAutoBuy;

  public final TextView tvConfirmPay;

  public final TextView tvSinglePurchase;

  /**
   * The constructor is private: instances come only from bind, after every view has been found.
   */
  private GoldChapterPayBinding(ConstraintLayout cl, ImageView ivClose, TextView tvTitle,
      TextView tvPrice, RecyclerView rvGoldPackage, TextView tvScore, View viewDivider,
      ImageView ivAutoBuy, View viewAutoBuy, TextView tvConfirmPay, TextView tvSinglePurchase) {
    this.cl = cl;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.rvGoldPackage = rvGoldPackage;
    this.tvScore = tvScore;
    this.viewDivider = viewDivider;
    this.ivAutoBuy = ivAutoBuy;
    this.viewAutoBuy = viewAutoBuy;
    this.tvConfirmPay = tvConfirmPay;
    this.tvSinglePurchase = tvSinglePurchase;
  }

  @Override
  public ConstraintLayout getRoot() {
    return cl;
  }

  /** A missing child throws NullPointerException with its resource name. */
  public static GoldChapterPayBinding bind(View rootView) {
    // id always holds the id currently being looked up, so when the block is left early it still
    // names the view that was missing.
    int id = R.id.iv_close;
    // The labeled block sends every failed lookup to the single throw after it, and only the full
    // success path returns from inside. Lookups stop at the first null, so the ids after a missing
    // one are never checked.
    missingId: {
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) break missingId;
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) break missingId;
      id = R.id.rv_gold_package;
      RecyclerView rvGoldPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldPackage == null) break missingId;
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) break missingId;
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) break missingId;
      id = R.id.iv_auto_buy;
      ImageView ivAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBuy == null) break missingId;
      id = R.id.view_auto_buy;
      View viewAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoBuy == null) break missingId;
      id = R.id.tv_confirm_pay;
      TextView tvConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPay == null) break missingId;
      id = R.id.tv_single_purchase;
      TextView tvSinglePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePurchase == null) break missingId;
      // rootView itself is cast, so the layout's root must be a ConstraintLayout. Any other root
      // throws ClassCastException even when all ten children exist.
      return new GoldChapterPayBinding((ConstraintLayout) rootView, ivClose, tvTitle, tvPrice,
          rvGoldPackage, tvScore, viewDivider, ivAutoBuy, viewAutoBuy, tvConfirmPay, tvSinglePurchase);
    }
    // For example, if tv_price is absent, id still equals R.id.tv_price here, and the message ends
    // with that resource's full package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
