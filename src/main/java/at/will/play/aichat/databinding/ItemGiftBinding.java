/*
 * Binds the item_gift layout: a ConstraintLayout root that is also exposed as giftItem, plus
 * eleven child views found by id. These are an image, a ShapeView, a ShapeLinearLayout, two
 * ShapeTextViews, five TextViews and a guideline kept as a plain View. inflate builds the tree and
 * hands the root to bind. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Callers use the public fields directly;
 * nothing here sets text, listeners or counts.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes both from the one root view.
   */
  @NonNull
  public final ConstraintLayout giftItem;

  /**
   * Typed as plain View, and bind does not cast it, so any view type under the guideline id is
   * accepted.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ShapeLinearLayout llGiftCount;

  @NonNull
  public final ShapeView svGift;

  @NonNull
  public final ShapeTextView tvGiftBalance;

  @NonNull
  public final TextView tvGiftCoin;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftCountMinus;

  @NonNull
  public final TextView tvGiftCountPlus;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final ShapeTextView tvGiftSpend;

  /**
   * Takes all thirteen views in the order bind finds them. It is private, so a binding exists only
   * once every lookup has succeeded.
   */
  private ItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout giftItem,
      @NonNull View guideline, @NonNull ImageView ivGift, @NonNull ShapeLinearLayout llGiftCount,
      @NonNull ShapeView svGift, @NonNull ShapeTextView tvGiftBalance,
      @NonNull TextView tvGiftCoin, @NonNull TextView tvGiftCount,
      @NonNull TextView tvGiftCountMinus, @NonNull TextView tvGiftCountPlus,
      @NonNull TextView tvGiftName, @NonNull ShapeTextView tvGiftSpend) {
    this.rootView = rootView;
    this.giftItem = giftItem;
    this.guideline = guideline;
    this.ivGift = ivGift;
    this.llGiftCount = llGiftCount;
    this.svGift = svGift;
    this.tvGiftBalance = tvGiftBalance;
    this.tvGiftCoin = tvGiftCoin;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftCountMinus = tvGiftCountMinus;
    this.tvGiftCountPlus = tvGiftCountPlus;
    this.tvGiftName = tvGiftName;
    this.tvGiftSpend = tvGiftSpend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * parameters. A true attachToParent then adds the view with addView, which throws a
   * NullPointerException if parent is null.
   */
  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any child is checked.
      ConstraintLayout giftItem = (ConstraintLayout) rootView;
      // Order of checks: guideline, iv_gift, ll_gift_count, sv_gift, tv_gift_balance,
      // tv_gift_coin, tv_gift_count, tv_gift_count_minus, tv_gift_count_plus, tv_gift_name,
      // tv_gift_spend. If tv_gift_coin (sixth) and tv_gift_name (tenth) are both missing, the
      // error names tv_gift_coin.
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ll_gift_count;
      // A view with this id that is not a ShapeLinearLayout throws a ClassCastException here, not
      // the missing-id error; the same holds for the other typed casts below.
      ShapeLinearLayout llGiftCount = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGiftCount == null) {
        break missingId;
      }

      id = R.id.sv_gift;
      ShapeView svGift = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (svGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_balance;
      ShapeTextView tvGiftBalance = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBalance == null) {
        break missingId;
      }

      id = R.id.tv_gift_coin;
      TextView tvGiftCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCoin == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_count_minus;
      TextView tvGiftCountMinus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCountMinus == null) {
        break missingId;
      }

      id = R.id.tv_gift_count_plus;
      TextView tvGiftCountPlus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCountPlus == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_spend;
      ShapeTextView tvGiftSpend = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSpend == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is why the constructor's
      // NonNull fields hold.
      return new ItemGiftBinding((ConstraintLayout) rootView, giftItem, guideline, ivGift,
          llGiftCount, svGift, tvGiftBalance, tvGiftCoin, tvGiftCount, tvGiftCountMinus,
          tvGiftCountPlus, tvGiftName, tvGiftSpend);
    }
    // id still holds the failed lookup's value, since every break follows its assignment directly.
    // getResourceName turns it into the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
