/*
 * Binds an item view to an image and to three text views, found by the title, author and count
 * ids, all required. bind looks them up in order and builds the instance only when it finds all of
 * them. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A recommended comic of the search page: rank, cover, title and categories (item_search_recommend). */
public final class ItemSearchRecommendBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivImage;
  public final TextView titleText;
  /**
   * Found by author_text; the ids, not the field types, tell the three text views apart.
   */
  public final TextView authorText;
  public final TextView countText;

  private ItemSearchRecommendBinding(ConstraintLayout rootView, ImageView ivImage, TextView titleText, TextView authorText, TextView countText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.countText = countText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookup order is iv_image, title_text, author_text, count_text.
   */
  public static ItemSearchRecommendBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }
      // Example: if both author_text and count_text are missing, the block ends at author_text, so
      // count_text is never checked or reported.
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      // All four references are non-null here, and the cast needs a ConstraintLayout root.
      return new ItemSearchRecommendBinding((ConstraintLayout) rootView, ivImage, titleText, authorText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
