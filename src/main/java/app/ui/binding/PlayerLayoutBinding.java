/*
 * Binds one of two layouts. bind finds a PlayerView under a ConstraintLayout root and builds
 * variant 1. The three-argument constructor builds variant 0 from a ShapeConstraintLayout root and
 * stores its title text in playerView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class PlayerLayoutBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Typed as View so it can hold the PlayerView in variant 1 or the title TextView in variant 0.
   * Callers must cast it according to variant.
   */
  public final View playerView;

  public PlayerLayoutBinding(ConstraintLayout rootView, PlayerView playerView) {
    variant = 1;
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        // The cast holds because variant 0 is only ever set by the constructor that takes a
        // ShapeConstraintLayout.
        return (ShapeConstraintLayout) rootView;
      default:
        return rootView;
    }
  }

  public static PlayerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362582;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new PlayerLayoutBinding((ConstraintLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public PlayerLayoutBinding(ShapeConstraintLayout rootView, TextView titleText, ShapeTextView shapeText) {
    variant = 0;
    this.rootView = rootView;
    this.playerView = titleText;
  }
}
