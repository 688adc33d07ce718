/*
 * Binds a horizontal item view to its cover image and to title and description text views. All
 * three are required: bind builds the instance only when it finds each one, and otherwise throws,
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A new work in the horizontal row (item_new_works_comic_horizontal). */
public final class ItemNewWorksComicHorizontalBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view given to bind, cast to its layout type.
   */
  public final ConstraintLayout rootView;

  public final ImageView ivCover;
  public final TextView titleText;
  public final TextView descText;

  private ItemNewWorksComicHorizontalBinding(ConstraintLayout rootView, ImageView ivCover, TextView titleText, TextView descText) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups follow the order iv_cover, title_text, desc_text, and this order decides which id
   * the error names.
   */
  public static ItemNewWorksComicHorizontalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // desc_text is checked last, so it is reported only when the first two views were found.
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }
      return new ItemNewWorksComicHorizontalBinding((ConstraintLayout) rootView, ivCover, titleText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
