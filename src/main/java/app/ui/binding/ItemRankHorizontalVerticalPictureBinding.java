/*
 * Binds a ranked item view to one cover image and three text views, all required. bind looks them
 * up in order and constructs the instance once every view is found; otherwise it throws, naming
 * the first absent id. The public final fields never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A ranked comic: rank badge, cover, description and title (item_rank_horizontal_vertical_picture). */
public final class ItemRankHorizontalVerticalPictureBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivCover;
  /**
   * The three text views differ only by their ids: first_text, second_text and third_text.
   */
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;

  private ItemRankHorizontalVerticalPictureBinding(ConstraintLayout rootView, ImageView ivCover, TextView firstText, TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each failed lookup leaves the labeled block with id pointing at that view.
   */
  public static ItemRankHorizontalVerticalPictureBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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
      // Example: if the cover and the first two texts are present but third_text is absent, this
      // lookup returns null and the message names third_text.
      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only here, after all four views are found.
      return new ItemRankHorizontalVerticalPictureBinding((ConstraintLayout) rootView, ivCover, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
