/*
 * Binds a ShapeConstraintLayout root with two required ImageViews. Its first lookup id matches
 * ShapeImagePairBinding's, but the second lookup uses a different id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ShapeImagePairItemBinding implements ViewBinding {
  public final ShapeConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public ShapeImagePairItemBinding(
      ShapeConstraintLayout rootView,
      ImageView firstImage,
      ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ShapeImagePairItemBinding bind(View rootView) {
    int id;
    // A break leaves id on the image that was not found, and the second lookup is skipped when the
    // first one fails.
    missingId: {
      id = 2131362316;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362373;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The cast happens after both lookups succeed, so a ClassCastException for a wrong root
      // appears only when both images exist.
      return new ShapeImagePairItemBinding((ShapeConstraintLayout) rootView, firstImage,
          secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
