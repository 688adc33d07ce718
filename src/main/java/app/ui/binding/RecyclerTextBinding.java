/*
 * Binds a ConstraintLayout root holding a RecyclerView and a TextView, found by id in that order.
 * The first one missing is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerList;

  public final TextView titleText;

  public RecyclerTextBinding(
      ConstraintLayout rootView,
      RecyclerView recyclerList,
      TextView titleText) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RecyclerTextBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the id that returned null. For
    // example, if the list is found but the text is not, the message names the second id.
    missingId: {
      id = 2131362620;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131362926;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after both children have been found.
      return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
