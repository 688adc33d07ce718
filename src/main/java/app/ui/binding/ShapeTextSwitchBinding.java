package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * Binding shared by two layouts without a bind method; variant records the constructor used.
 */
public final class ShapeTextSwitchBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final ShapeTextView shapeText;

  public ShapeTextSwitchBinding(
      ConstraintLayout rootView,
      ShapeTextView shapeText,
      ShapeTextView secondText) {
    // secondText is taken but not stored.
    variant = 0;
    this.rootView = rootView;
    this.shapeText = shapeText;
  }

  public ShapeTextSwitchBinding(
      ConstraintLayout rootView,
      ImageView iconView,
      ShapeTextView shapeText) {
    variant = 1;
    this.rootView = rootView;
    this.shapeText = shapeText;
  }

  @Override
  public final View getRoot() {
    // Both variants, and any other value, return the same root.
    switch (variant) {
      default:
      case 0:
      return rootView;
      case 1:
      return rootView;
    }
  }
}
