/*
 * Binds a chapter row view to a nested ConstraintLayout, a cover image, two text views and a
 * second image, all required. bind resolves them in order and throws on the first missing one. The
 * nested layout is a child and is distinct from the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A chapter row of a new work (item_new_works_chapter_list). */
public final class ItemNewWorksChapterListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by content_layout, not the root itself; both have the same type
   * but are different views.
   */
  public final ConstraintLayout contentLayout;
  public final ImageView ivCover;
  public final TextView firstText;
  public final TextView secondText;
  public final ImageView secondImage;

  private ItemNewWorksChapterListBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView ivCover, TextView firstText, TextView secondText, ImageView secondImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondImage = secondImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Five ordered lookups; the labeled break skips construction and falls through to the error code
   * below the block.
   */
  public static ItemNewWorksChapterListBinding bind(View rootView) {
    int id;
    missingId: {
      // content_layout is checked first, so its absence is reported even when later children are
      // missing too.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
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
      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }
      // Runs only if all five lookups succeeded.
      return new ItemNewWorksChapterListBinding((ConstraintLayout) rootView, contentLayout, ivCover, firstText, secondText, secondImage);
    }
    // Converts the int id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
