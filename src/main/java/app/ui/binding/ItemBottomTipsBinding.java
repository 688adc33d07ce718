/*
 * Binds a list's bottom tips row: bind finds the one required TextView under the given root and
 * wraps both. The private constructor makes bind the only way to build it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** The text under the end of a list (item_bottom_tips). */
public final class ItemBottomTipsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView textView;

  private ItemBottomTipsBinding(ConstraintLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemBottomTipsBinding bind(View rootView) {
    int id;
    // Uses the same break-to-throw shape as the other binders even with one lookup, so a missing
    // text_view yields a NullPointerException with its resource name.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; the cast is unchecked.
      return new ItemBottomTipsBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
