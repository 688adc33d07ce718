/*
 * Binds an item view whose single child is a ShapeTextView at text_view; it uses the same id and
 * checks as the search history binding, so one layout fits both.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.hjq.shape.view.ShapeTextView;

/** A catalog or tag chip (item_text_tag). */
public final class ItemTextTagBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Set once by the private constructor and never reassigned.
   */
  public final ShapeTextView textView;

  private ItemTextTagBinding(ConstraintLayout rootView, ShapeTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A missing text_view leaves the block with id set to it, and the code below turns that id into
   * the exception message.
   */
  public static ItemTextTagBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      ShapeTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new ItemTextTagBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is returned when the view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
