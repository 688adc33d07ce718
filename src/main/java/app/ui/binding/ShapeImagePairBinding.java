/*
 * Binds a ShapeConstraintLayout root holding two ImageViews, both required. bind returns the
 * binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ShapeImagePairBinding implements ViewBinding {
  public final ShapeConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public ShapeImagePairBinding(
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

  public static ShapeImagePairBinding bind(View rootView) {
    int id;
    // The first image is searched before the second, and a break skips whatever remains, so id
    // names the first absent view.
    missingId: {
      id = 2131362316;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362372;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root is cast only after both images are found, so a wrong root type that is also
      // missing children reports the missing view instead.
      return new ShapeImagePairBinding((ShapeConstraintLayout) rootView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
