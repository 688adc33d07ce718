/*
 * Binds a frame-layout root that holds one ShapeTextView, looking the child up by id and failing
 * with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

public final class FrameShapeTextBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ShapeTextView shapeText;

  public FrameShapeTextBinding(FrameLayout rootView, ShapeTextView shapeText) {
    this.rootView = rootView;
    this.shapeText = shapeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FrameShapeTextBinding bind(View rootView) {
    // The cast runs before the lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when the child exists.
    FrameLayout root = (FrameLayout) rootView;
    int id;
    missingId: {
      id = 2131362913;
      ShapeTextView shapeText = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      return new FrameShapeTextBinding(root, shapeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
