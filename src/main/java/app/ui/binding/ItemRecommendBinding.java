/*
 * Binds an item view to an image and two text views, each required; bind fails with a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A comic cover with its title and categories (item_recommend). */
public final class ItemRecommendBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout for callers that need layout-specific access; getRoot returns the
   * same object as a View.
   */
  public final ConstraintLayout rootView;

  public final ImageView ivImage;
  public final TextView firstText;
  public final TextView secondText;

  private ItemRecommendBinding(ConstraintLayout rootView, ImageView ivImage, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up iv_image, first_text and second_text, in that order.
   */
  public static ItemRecommendBinding bind(View rootView) {
    int id;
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
      // A missing second_text is reported only when the image and first text were found.
      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      return new ItemRecommendBinding((ConstraintLayout) rootView, ivImage, firstText, secondText);
    }
    // id holds the value from whichever lookup broke out of the block, so the name matches the
    // view that is actually absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
