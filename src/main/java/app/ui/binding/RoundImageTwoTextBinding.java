/*
 * Binds a ConstraintLayout root with a RoundImageView and two TextViews. bind searches for them in
 * order, stops at the first one missing and throws with its resource name; otherwise it returns a
 * binding holding all three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageTwoTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundImageView avatarImage;

  /**
   * Filled by the second lookup, which uses the same id that RoundImageTextBinding uses for its
   * nameText.
   */
  public final TextView firstText;

  public final TextView secondText;

  public RoundImageTwoTextBinding(
      ConstraintLayout rootView,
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

  public static RoundImageTwoTextBinding bind(View rootView) {
    // Cast before searching, so only a ConstraintLayout root gets as far as the lookups.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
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

      return new RoundImageTwoTextBinding(root, avatarImage, firstText,
          secondText);
    }
    // Only reached through a break, when id holds the id of the first child that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
