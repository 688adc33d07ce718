/*
 * Binds one of two dialog layouts that share a confirm ShapeTextView: one adds a cancel
 * ShapeTextView (variant 0), the other a close ImageView (variant 1). bind picks the variant from
 * which children exist, and getRoot returns the root in either case.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

import com.hjq.shape.view.ShapeTextView;

public final class ShapeTextSwitchBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Holds the confirm view in both variants.
   */
  public final ShapeTextView shapeText;

  /** Variant 0 (dialog_collect): the confirm and cancel buttons; null in variant 1. */
  public final ShapeTextView tvConfirm;
  public final ShapeTextView tvCancel;

  /** Variant 1 (shape_text_switch, UpgradeSvipPopup): the close icon; null in variant 0. */
  public final ImageView ivClose;

  public ShapeTextSwitchBinding(
      ConstraintLayout rootView,
      ShapeTextView shapeText,
      ShapeTextView secondText) {
    variant = 0;
    this.rootView = rootView;
    this.shapeText = shapeText;
    // tvConfirm is assigned in both constructors, always to the same view as shapeText.
    this.tvConfirm = shapeText;
    this.tvCancel = secondText;
    this.ivClose = null;
  }

  public ShapeTextSwitchBinding(
      ConstraintLayout rootView,
      ImageView iconView,
      ShapeTextView shapeText) {
    variant = 1;
    this.rootView = rootView;
    this.shapeText = shapeText;
    this.tvConfirm = shapeText;
    this.tvCancel = null;
    this.ivClose = iconView;
  }

  /**
   * Binds variant 0, the collect tip (dialog_collect), or variant 1 (shape_text_switch) when the
   * layout has a close icon instead of a cancel button.
   */
  public static ShapeTextSwitchBinding bind(View rootView) {
    // Both lookups run first because the presence of the close icon decides the variant. A layout
    // where confirm, close and cancel are all present binds as variant 1.
    ShapeTextView confirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.iv_close);
    if (confirm != null && close != null) {
      return new ShapeTextSwitchBinding((ConstraintLayout) rootView, close, confirm);
    }
    ShapeTextView cancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
    // Confirm is checked first: if it is missing, the message names tv_confirm even when cancel is
    // also absent or close exists. Otherwise the message names tv_cancel.
    if (confirm == null || cancel == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(confirm == null ? R.id.tv_confirm : R.id.tv_cancel));
    }
    return new ShapeTextSwitchBinding((ConstraintLayout) rootView, confirm, cancel);
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      default:
      case 0:
      return rootView;
      case 1:
      return rootView;
    }
  }
}
