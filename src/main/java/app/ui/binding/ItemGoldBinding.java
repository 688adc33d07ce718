/*
 * Binds an item view to typed references for two images and five text views, and every one of them
 * is required. The lookups run in declared order, and the first missing view stops binding with a
 * NullPointerException. Otherwise every field is non-null and stays fixed for the life of the
 * instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A gold package: icon, gift tip, title, price, description and corner mark (item_gold). */
public final class ItemGoldBinding implements ViewBinding {
  /**
   * Root of the item, cast from the View given to bind; when all seven children are found, a root
   * of another type makes that cast throw ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ImageView itemGoldIvIcon;
  public final TextView labelText;
  public final TextView valueText;
  public final ImageView rightIcon;
  public final TextView tagOne;
  public final TextView tagTwo;
  public final TextView tagThree;

  /**
   * Private, so bind is the only path that creates instances; it stores the references it receives
   * without checking them again.
   */
  private ItemGoldBinding(ConstraintLayout rootView, ImageView itemGoldIvIcon, TextView labelText, TextView valueText, ImageView rightIcon, TextView tagOne, TextView tagTwo, TextView tagThree) {
    this.rootView = rootView;
    this.itemGoldIvIcon = itemGoldIvIcon;
    this.labelText = labelText;
    this.valueText = valueText;
    this.rightIcon = rightIcon;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Seven lookups, each followed by a null check that leaves the labeled block on failure; when
   * several children are missing, only the first in this order is reported.
   */
  public static ItemGoldBinding bind(View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so that the error path can report exactly this id.
      id = R.id.item_gold_iv_icon;
      ImageView itemGoldIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldIvIcon == null) {
        break missingId;
      }
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.tag_one;
      TextView tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }
      id = R.id.tag_two;
      TextView tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }
      id = R.id.tag_three;
      TextView tagThree = ViewBindings.findChildViewById(rootView, id);
      if (tagThree == null) {
        break missingId;
      }
      // Reached only after all seven lookups returned views, so no field is ever null.
      return new ItemGoldBinding((ConstraintLayout) rootView, itemGoldIvIcon, labelText, valueText, rightIcon, tagOne, tagTwo, tagThree);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
