/*
 * Binds an item view to typed references for two text views, two images and two children kept as
 * plain View. bind checks each required child in order and builds the instance only when all six
 * exist. Otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A row of the mine tab (item_mine_button). */
public final class ItemMineButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleText;
  public final TextView subtitleText;
  public final ImageView avatarImage;
  public final ImageView badgeIcon;
  /**
   * Typed as View, so a caller can reach only View methods on it without a cast.
   */
  public final View switchView;
  public final View divider;

  private ItemMineButtonBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ImageView avatarImage, ImageView badgeIcon, View switchView, View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
    this.switchView = switchView;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Follows the same pattern: a missing child breaks out of the labeled block with id still set to
   * that child's id.
   */
  public static ItemMineButtonBinding bind(View rootView) {
    int id;
    missingId: {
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
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      // Example: if a layout lacks both badge_icon and divider, the message names badge_icon,
      // because its check comes first and ends the block.
      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }
      id = R.id.switch_view;
      View switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only here, after all lookups; a root of another
      // layout type throws ClassCastException rather than the missing-view exception.
      return new ItemMineButtonBinding((ConstraintLayout) rootView, titleText, subtitleText, avatarImage, badgeIcon, switchView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type callers see when a layout lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
