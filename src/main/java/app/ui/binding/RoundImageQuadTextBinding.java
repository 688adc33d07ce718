/*
 * Binds a ConstraintLayout root with a RoundImageView and three TextViews, looked up in order and
 * all required. The first one absent is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageQuadTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundImageView avatarImage;

  /**
   * firstText, secondText and thirdText take the second, third and fourth lookups, in that order.
   */
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public RoundImageQuadTextBinding(
      ConstraintLayout rootView,
      RoundImageView avatarImage,
      TextView firstText,
      TextView secondText,
      TextView thirdText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RoundImageQuadTextBinding bind(View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // Each assignment to id comes right before its lookup, so a break leaves id at the view that
    // returned null, and later lookups never run. With the image and first text present but the
    // second text missing, the message names the third id searched.
    missingId: {
      id = 2131362323;
      RoundImageView avatarImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362948;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362961;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362988;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so no field of the returned binding
      // is null.
      return new RoundImageQuadTextBinding(root, avatarImage, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
