/*
 * Binds a ConstraintLayout root with two ImageViews, a ShapeTextView and a TextView. bind searches
 * for them in that order and keeps all four, or throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

public final class ShapeTextImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView leftImage;

  public final ImageView rightImage;

  /**
   * Comes from a lookup cast to ShapeTextView, so a view of another type under that id fails with
   * ClassCastException rather than with a missing-view error.
   */
  public final ShapeTextView shapeText;

  public final TextView captionText;

  public ShapeTextImageBinding(
      ConstraintLayout rootView,
      ImageView leftImage,
      ImageView rightImage,
      ShapeTextView shapeText,
      TextView captionText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.shapeText = shapeText;
    this.captionText = captionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ShapeTextImageBinding bind(View rootView) {
    // The root cast runs before the lookups.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // id is reassigned before each of the four lookups, so a break carries the id that returned
    // null, and the later lookups are skipped.
    missingId: {
      id = 2131362309;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131362349;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131362965;
      ShapeTextView shapeText = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = 2131362988;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Arguments follow field order: left image, right image, shape text, caption.
      return new ShapeTextImageBinding(root, leftImage, rightImage,
          shapeText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
