/*
 * Binds a ConstraintLayout row made of a RoundImageView, an ImageView and four TextViews. bind
 * casts the root, then looks up the six children in a fixed order and builds the binding only when
 * all of them are present. The ImageView is required but not kept. A missing child ends the
 * labelled block, and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageFourTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundImageView avatarImage;

  /**
   * Declared before the other texts but passed last to the constructor. bind fills it from the
   * final lookup.
   */
  public final TextView fourthText;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public RoundImageFourTextBinding(
      ConstraintLayout rootView,
      RoundImageView avatarImage,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      TextView fourthText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.fourthText = fourthText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RoundImageFourTextBinding bind(View rootView) {
    // Cast first, so a root of another type fails with ClassCastException before any lookup runs.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = 2131362343;
      RoundImageView avatarImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362390;
      // Looked up only to require it: its absence throws, yet the binding never stores it.
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131362947;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362967;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362988;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363007;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Arguments follow lookup order, so firstText through fourthText take the four text ids in
      // the sequence they were searched.
      return new RoundImageFourTextBinding(root, avatarImage, firstText,
          secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
