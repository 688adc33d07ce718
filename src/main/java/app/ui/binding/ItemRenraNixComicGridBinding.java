/*
 * Binds a grid item view to an image and to title and subtitle text views, all required. bind
 * resolves them in order and throws, naming the first one the layout lacks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A wait-free comic in the grid (item_renra_nix_comic_grid). */
public final class ItemRenraNixComicGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivImage;
  public final TextView titleText;
  public final TextView subtitleText;

  private ItemRenraNixComicGridBinding(ConstraintLayout rootView, ImageView ivImage, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Three ordered lookups inside a labeled block; break is the only way to reach the error code
   * below it.
   */
  public static ItemRenraNixComicGridBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      // Example: if iv_image is present but title_text is absent, id is R.id.title_text when the
      // block ends, and subtitle_text is never checked.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // All three references are non-null at this point.
      return new ItemRenraNixComicGridBinding((ConstraintLayout) rootView, ivImage, titleText, subtitleText);
    }
    // Turns the int id into its resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
