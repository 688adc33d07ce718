package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding shared by two layouts; the inner layout and icons are not stored.
 */
public final class ConstraintSwitchBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public ConstraintSwitchBinding(
      ConstraintLayout rootView,
      ConstraintLayout innerLayout,
      ImageView firstIcon,
      ImageView secondIcon) {
    variant = 0;
    this.rootView = rootView;
  }

  public ConstraintSwitchBinding(
      ConstraintLayout rootView,
      ConstraintLayout innerLayout,
      ImageView arrowIcon) {
    variant = 1;
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    // Every variant returns the same root, so variant only records which constructor built it.
    switch (variant) {
      default:
      case 0:
      return rootView;
      case 1:
      return rootView;
    }
  }
}
