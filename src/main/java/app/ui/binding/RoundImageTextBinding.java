/*
 * Binds a ConstraintLayout root holding a RoundImageView and one TextView, both required and found
 * by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundImageView avatarImage;

  public final TextView nameText;

  public RoundImageTextBinding(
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

  public static RoundImageTextBinding bind(View rootView) {
    // Casting before the lookups makes a wrong root type fail with ClassCastException rather than
    // with a missing-view error.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // A null from either lookup breaks out with id set to that view's id. The image is searched
    // first, so when both are absent only the image id is reported.
    missingId: {
      id = 2131362343;
      RoundImageView avatarImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362845;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new RoundImageTextBinding(root, avatarImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
