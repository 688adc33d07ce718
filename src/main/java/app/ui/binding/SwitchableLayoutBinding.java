/*
 * Binds one of four layouts through a single class, recording in variant which constructor built
 * it. bind handles only variant 0: it requires an ImageView and a footer view under a
 * ConstraintLayout root. The other three constructors take ShapeConstraintLayout or
 * ConstraintLayout roots with different children, and each keeps only a content view and a footer
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class SwitchableLayoutBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Declared as View because it holds an ImageView in variants 0, 2 and 3 and a constraint Group
   * in variant 1. Callers cast it according to variant.
   */
  public final View contentView;

  /**
   * Also a plain View: any view in variant 0, a ShapeTextView in 1, a TextView in 2 and a
   * ShapeLinearLayout in 3.
   */
  public final View footerView;

  public SwitchableLayoutBinding(
      ConstraintLayout rootView,
      ImageView contentView,
      View footerView) {
    variant = 0;
    this.rootView = rootView;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  @Override
  public final View getRoot() {
    // Variants 1 and 3 cast to ShapeConstraintLayout. The casts hold because only their
    // constructors take that root type, and default catches variant 3 since no constructor sets a
    // value above it.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return (ShapeConstraintLayout) rootView;
      case 2:
        return rootView;
      default:
        return (ShapeConstraintLayout) rootView;
    }
  }

  public static SwitchableLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362316;
      ImageView contentView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131363031;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new SwitchableLayoutBinding((ConstraintLayout) rootView, contentView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * iconView is not stored.
   */
  public SwitchableLayoutBinding(
      ConstraintLayout rootView,
      ImageView iconView,
      ImageView contentView,
      TextView footerView) {
    variant = 2;
    this.rootView = rootView;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  public SwitchableLayoutBinding(
      ShapeConstraintLayout rootView,
      Group contentView,
      ImageView iconView,
      ShapeTextView footerView) {
    variant = 1;
    this.rootView = rootView;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  /**
   * firstLayout, secondLayout and labelText are not stored.
   */
  public SwitchableLayoutBinding(
      ShapeConstraintLayout rootView,
      ImageView contentView,
      ShapeLinearLayout firstLayout,
      ShapeLinearLayout secondLayout,
      ShapeLinearLayout footerView,
      TextView labelText) {
    variant = 3;
    this.rootView = rootView;
    this.contentView = contentView;
    this.footerView = footerView;
  }
}
