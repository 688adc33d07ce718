/*
 * Binds a chapter row view to seven required children: a nested ConstraintLayout, a
 * ConstraintLayout Group, a cover image, three text views and a second image. bind checks them in
 * declared order and throws on the first missing one. A successful bind therefore guarantees that
 * every field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A wait-free chapter row with its waiting days (item_renra_nix_detail_chapter_row). */
public final class ItemRenraNixDetailChapterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A child layout found by content_layout; it is separate from the root even though it has the
   * same type.
   */
  public final ConstraintLayout contentLayout;
  /**
   * A ConstraintLayout Group helper; setting its visibility applies that visibility to the views
   * it references.
   */
  public final Group group;
  public final ImageView ivCover;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView infoText;
  public final ImageView secondImage;

  private ItemRenraNixDetailChapterBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, Group group, ImageView ivCover, TextView titleText, TextView subtitleText, TextView infoText, ImageView secondImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.group = group;
    this.ivCover = ivCover;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.secondImage = secondImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Seven ordered lookups; each failure breaks out with id still naming the view that was not
   * found.
   */
  public static ItemRenraNixDetailChapterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The Group is a helper, but it must still be present in the layout as a child with this id,
      // or binding fails.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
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
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Example: if a layout has every view except info_text and second_image, the message names
      // info_text, because info_text is checked first.
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }
      // Runs only after all seven lookups succeed; the root cast still requires a
      // ConstraintLayout.
      return new ItemRenraNixDetailChapterBinding((ConstraintLayout) rootView, contentLayout, group, ivCover, titleText, subtitleText, infoText, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception, not a binding, whenever any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
