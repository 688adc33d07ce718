/*
 * Gives typed access to the views of the dialog_gift layout, so callers reach each child without
 * searching by id. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up the seventeen child ids in a fixed order and hands the results to the private
 * constructor. If an id is missing, the lookup stops and an exception names that id. Each field is
 * final, so a binding stays tied to the one tree it was built from.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import at.will.play.aichat.R;
import at.will.play.aichat.utils.RoundImageView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGiftBinding implements ViewBinding {
  /**
   * The same View object bind received, narrowed to ShapeConstraintLayout. getRoot returns it, and
   * it is what callers place in a dialog or parent.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftCoin;

  @NonNull
  public final ImageView ivGiftCoinBalance;

  @NonNull
  public final RoundImageView ivUserHead;

  @NonNull
  public final ShapeConstraintLayout slAnimeView;

  @NonNull
  public final ShapeConstraintLayout slGiftView;

  @NonNull
  public final ShapeView slGiftViewBg;

  @NonNull
  public final ShapeView svDivider;

  @NonNull
  public final TabLayout tlGift;

  @NonNull
  public final TextView tvGiftCoin;

  @NonNull
  public final TextView tvGiftCoinBalance;

  @NonNull
  public final ShapeTextView tvGiftCount;

  @NonNull
  public final ShapeTextView tvSendGift;

  @NonNull
  public final TextView tvSendGiftOut;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vMask;

  @NonNull
  public final ViewPager2 vpGift;

  private DialogGiftBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivGiftCoin, @NonNull ImageView ivGiftCoinBalance,
      @NonNull RoundImageView ivUserHead, @NonNull ShapeConstraintLayout slAnimeView,
      @NonNull ShapeConstraintLayout slGiftView, @NonNull ShapeView slGiftViewBg,
      @NonNull ShapeView svDivider, @NonNull TabLayout tlGift, @NonNull TextView tvGiftCoin,
      @NonNull TextView tvGiftCoinBalance, @NonNull ShapeTextView tvGiftCount,
      @NonNull ShapeTextView tvSendGift, @NonNull TextView tvSendGiftOut,
      @NonNull TextView tvUserName, @NonNull View vMask, @NonNull ViewPager2 vpGift) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivGiftCoin = ivGiftCoin;
    this.ivGiftCoinBalance = ivGiftCoinBalance;
    this.ivUserHead = ivUserHead;
    this.slAnimeView = slAnimeView;
    this.slGiftView = slGiftView;
    this.slGiftViewBg = slGiftViewBg;
    this.svDivider = svDivider;
    this.tlGift = tlGift;
    this.tvGiftCoin = tvGiftCoin;
    this.tvGiftCoinBalance = tvGiftCoinBalance;
    this.tvGiftCount = tvGiftCount;
    this.tvSendGift = tvSendGift;
    this.tvSendGiftOut = tvSendGiftOut;
    this.tvUserName = tvUserName;
    this.vMask = vMask;
    this.vpGift = vpGift;
  }

  /**
   * Returns the top of the bound tree, not a copy. Its children are the same objects held in the
   * public fields.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is built without parent-derived layout params and
   * attached nowhere. The caller must add it to a window or view group.
   */
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView runs on it
   * unchecked. When it is false, parent may be null and only affects how the root's layout params
   * are built.
   */
  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching. With true, LayoutInflater would
    // return the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    // Attaching by hand after inflation keeps root as the inflated layout itself, so the same view
    // reaches bind whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view instead of returning a partial binding. It also casts
   * rootView to ShapeConstraintLayout, so a root of any other type throws ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, keeping its id for the error below.
    int id;
    missingId: {
      // The lookups run in field order, and id is reassigned before each one. For example, if
      // iv_gift is found but iv_gift_coin is not, the break leaves id equal to R.id.iv_gift_coin,
      // and later ids are never checked.
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_coin;
      ImageView ivGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCoin == null) {
        break missingId;
      }

      id = R.id.iv_gift_coin_balance;
      ImageView ivGiftCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCoinBalance == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      RoundImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.sl_anime_view;
      ShapeConstraintLayout slAnimeView = ViewBindings.findChildViewById(rootView, id);
      if (slAnimeView == null) {
        break missingId;
      }

      id = R.id.sl_gift_view;
      ShapeConstraintLayout slGiftView = ViewBindings.findChildViewById(rootView, id);
      if (slGiftView == null) {
        break missingId;
      }

      id = R.id.sl_gift_view_bg;
      ShapeView slGiftViewBg = ViewBindings.findChildViewById(rootView, id);
      if (slGiftViewBg == null) {
        break missingId;
      }

      id = R.id.sv_divider;
      ShapeView svDivider = ViewBindings.findChildViewById(rootView, id);
      if (svDivider == null) {
        break missingId;
      }

      id = R.id.tl_gift;
      TabLayout tlGift = ViewBindings.findChildViewById(rootView, id);
      if (tlGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_coin;
      TextView tvGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCoin == null) {
        break missingId;
      }

      id = R.id.tv_gift_coin_balance;
      TextView tvGiftCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      ShapeTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      ShapeTextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_out;
      TextView tvSendGiftOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftOut == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      ViewPager2 vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found their views. The cast assumes the layout's
      // top element is a ShapeConstraintLayout.
      return new DialogGiftBinding((ShapeConstraintLayout) rootView, ivGift, ivGiftCoin,
          ivGiftCoinBalance, ivUserHead, slAnimeView, slGiftView, slGiftViewBg, svDivider, tlGift,
          tvGiftCoin, tvGiftCoinBalance, tvGiftCount, tvSendGift, tvSendGiftOut, tvUserName, vMask,
          vpGift);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, such as one
    // ending in id/iv_gift_coin, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the null lookup that caused it. No binding is
    // returned, so callers never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
