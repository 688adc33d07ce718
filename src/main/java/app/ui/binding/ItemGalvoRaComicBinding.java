/*
 * Binds one row of the hot reading list. bind looks up the cover image and four text views under
 * the row's root and builds the binding through a private constructor. The binding names the texts
 * only by position, first to fourth, so the order of lookups and constructor arguments is what
 * ties each field to its view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A comic of the hot reading list: rank, cover, name, description and heat (item_galvo_ra_comic). */
public final class ItemGalvoRaComicBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivImage;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;

  private ItemGalvoRaComicBinding(ConstraintLayout rootView, ImageView ivImage, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemGalvoRaComicBinding bind(View rootView) {
    int id;
    // Each step sets id, looks up the view, and breaks to the shared throw on null. For example,
    // if third_text is missing, the image and first two texts are found, id is R.id.third_text,
    // and fourth_text is never tried.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }
      // The root cast to ConstraintLayout is unchecked.
      return new ItemGalvoRaComicBinding((ConstraintLayout) rootView, ivImage, firstText, secondText, thirdText, fourthText);
    }
    // Reached only through a break, so id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
