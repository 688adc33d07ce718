/*
 * A plain holder of thirteen super card views, filled by whoever calls the constructor. Unlike
 * most bindings here it has no inflate or bind of its own, so it finds nothing and checks nothing
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of activity_super_card: the views the super card page reads after inflating it
 * (SuperCardActivity.createBinding finds them and builds this).
 */
public final class ActivitySuperCardBinding implements ViewBinding {
  /**
   * getRoot returns this field. topBar is a second ConstraintLayout and is not the root.
   */
  public final ConstraintLayout root;
  public final ImageView ivBack;
  public final ImageView ivHero;
  public final RecyclerView rvBenefitDetails;
  public final RecyclerView rvBenefitIcons;
  public final NestedScrollView scrollContent;
  public final ConstraintLayout topBar;
  public final ShapeTextView tvActive;
  public final TextView tvBottomActiveDescription;
  public final TextView tvBottomOfferEnd;
  public final TextView tvBottomOfferStart;
  public final ShapeTextView tvBuy;
  public final TextView tvCardInactiveDescription;

  /**
   * Arguments must come in exactly this order. Several neighbours share a type (RecyclerView,
   * TextView, ShapeTextView), so a swap still compiles but wires the wrong view.
   */
  public ActivitySuperCardBinding(ConstraintLayout root, ImageView ivBack, ImageView ivHero,
      RecyclerView rvBenefitDetails, RecyclerView rvBenefitIcons, NestedScrollView scrollContent,
      ConstraintLayout topBar, ShapeTextView tvActive, TextView tvBottomActiveDescription,
      TextView tvBottomOfferEnd, TextView tvBottomOfferStart, ShapeTextView tvBuy,
      TextView tvCardInactiveDescription) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivHero = ivHero;
    this.rvBenefitDetails = rvBenefitDetails;
    this.rvBenefitIcons = rvBenefitIcons;
    this.scrollContent = scrollContent;
    this.topBar = topBar;
    this.tvActive = tvActive;
    this.tvBottomActiveDescription = tvBottomActiveDescription;
    this.tvBottomOfferEnd = tvBottomOfferEnd;
    this.tvBottomOfferStart = tvBottomOfferStart;
    this.tvBuy = tvBuy;
    this.tvCardInactiveDescription = tvCardInactiveDescription;
  }

  /**
   * Returns the root passed to the constructor, typed as View.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
