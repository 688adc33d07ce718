/*
 * Binds a ConstraintLayout row with a RoundImageView, an arrow ImageView and a TextView. bind
 * requires all three, but the binding keeps only the image and the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageImageTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundImageView avatarImage;

  public final TextView nameText;

  public RoundImageImageTextBinding(
      ConstraintLayout rootView,
      RoundImageView avatarImage,
      TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RoundImageImageTextBinding bind(View rootView) {
    // The root cast comes before the lookups, so a wrong root type fails before any child is
    // searched.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = 2131362323;
      RoundImageView avatarImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362341;
      // Required for the layout to bind but dropped after the check. A layout without it throws,
      // even though no field holds it.
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362988;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new RoundImageImageTextBinding(root, avatarImage, nameText);
    }
    // id still holds the lookup that broke out. For example, it is the arrow id when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
