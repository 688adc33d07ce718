/*
 * Binds a row whose ConstraintLayout root contains a RoundImageView and a TextView, using the same
 * two ids and lookup order as RoundImageTextBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageTextItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundImageView avatarImage;

  public final TextView nameText;

  public RoundImageTextItemBinding(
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

  /**
   * Returns a binding whose two child fields are never null. Otherwise it throws a
   * NullPointerException naming the first id not found, or a ClassCastException if the root is not
   * a ConstraintLayout.
   */
  public static RoundImageTextItemBinding bind(View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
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

      return new RoundImageTextItemBinding(root, avatarImage, nameText);
    }
    // getResourceName maps the numeric id back to its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
