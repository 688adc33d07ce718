/*
 * Binds a grid item view to its cover image and title text, both required, using the same ordered
 * lookup and fail-fast pattern.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A new work in the grid (item_new_works_comic_grid). */
public final class ItemNewWorksComicGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivCover;
  public final TextView titleText;

  private ItemNewWorksComicGridBinding(ConstraintLayout rootView, ImageView ivCover, TextView titleText) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Two lookups; if iv_cover is missing, id still equals R.id.iv_cover at the error code, and
   * title_text is never looked up.
   */
  public static ItemNewWorksComicGridBinding bind(View rootView) {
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
      // Both references are non-null here, and the cast requires the root to be a
      // ConstraintLayout.
      return new ItemNewWorksComicGridBinding((ConstraintLayout) rootView, ivCover, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
