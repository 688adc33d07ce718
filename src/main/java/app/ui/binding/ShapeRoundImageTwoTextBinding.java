/*
 * Binds a ShapeConstraintLayout root holding a RoundImageView and two TextViews. It uses the same
 * three ids and lookup order as RoundImageTwoTextBinding but expects a shape-layout root, and all
 * three children are required.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class ShapeRoundImageTwoTextBinding implements ViewBinding {
  public final ShapeConstraintLayout rootView;

  public final RoundImageView avatarImage;

  public final TextView firstText;

  public final TextView secondText;

  public ShapeRoundImageTwoTextBinding(
      ShapeConstraintLayout rootView,
      RoundImageView avatarImage,
      TextView firstText,
      TextView secondText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ShapeRoundImageTwoTextBinding bind(View rootView) {
    // Cast before any lookup, so a plain ConstraintLayout root fails here with ClassCastException.
    ShapeConstraintLayout root = (ShapeConstraintLayout) rootView;
    int id;
    // A null from any lookup breaks out with id set to that view's id. Because the avatar is
    // searched first, a missing avatar is reported even when both texts exist.
    missingId: {
      id = 2131362343;
      RoundImageView avatarImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362845;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362961;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only once all three lookups have returned views, so every field of the binding is
      // non-null.
      return new ShapeRoundImageTwoTextBinding(root, avatarImage,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
