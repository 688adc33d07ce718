/*
 * Binds a ConstraintLayout item with a RoundImageView and two TextViews, using the same ids and
 * order as RoundImageTwoTextBinding. Any missing child stops binding with a NullPointerException
 * naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageTwoTextItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundImageView avatarImage;

  public final TextView firstText;

  public final TextView secondText;

  public RoundImageTwoTextItemBinding(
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

  public static RoundImageTwoTextItemBinding bind(View rootView) {
    // Casting first means a mismatched root surfaces as a ClassCastException before the
    // required-view checks run.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // The lookups run image, first text, then second text. For example, when only the second text
    // is absent, the first two succeed and the message names the third id.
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

      // All three child references passed here are non-null.
      return new RoundImageTwoTextItemBinding(root, avatarImage, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
