/*
 * Binds an already inflated item view to typed references for one cover image and three text
 * views, and fails at once if any of them is absent. bind is the only way to build an instance,
 * and the root must be a ConstraintLayout because bind casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A comic of the reading leaderboard (item_garda_rix_comic). */
public final class ItemGardaRixComicBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, stored with its layout type; getRoot hands it back as
   * a plain View.
   */
  public final ConstraintLayout rootView;

  public final ImageView ivGardaRixComicCover;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView actionText;

  private ItemGardaRixComicBinding(ConstraintLayout rootView, ImageView ivGardaRixComicCover, TextView titleText, TextView subtitleText, TextView actionText) {
    this.rootView = rootView;
    this.ivGardaRixComicCover = ivGardaRixComicCover;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the four children in a fixed order and stops at the first one it cannot find.
   */
  public static ItemGardaRixComicBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was missing.
      id = R.id.iv_garda_rix_comic_cover;
      ImageView ivGardaRixComicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGardaRixComicCover == null) {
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
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      return new ItemGardaRixComicBinding((ConstraintLayout) rootView, ivGardaRixComicCover, titleText, subtitleText, actionText);
    }
    // Example: if title_text is absent, id still holds R.id.title_text here, so the message ends
    // with that view's full resource name, whose entry part is title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
