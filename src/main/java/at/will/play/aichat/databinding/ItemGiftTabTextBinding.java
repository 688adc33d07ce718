/*
 * Binds the item_gift_tab_text layout, whose root is itself the single TextView. bind does no
 * lookups: it casts the given view and stores it twice, as root and as tvGiftTabText.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.will.play.aichat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGiftTabTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final TextView tvGiftTabText;

  private ItemGiftTabTextBinding(@NonNull TextView rootView, @NonNull TextView tvGiftTabText) {
    this.rootView = rootView;
    this.tvGiftTabText = tvGiftTabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftTabTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the view through addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftTabTextBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-id path the other bindings use, since there is no
    // child to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view passed in is not a TextView.
    TextView tvGiftTabText = (TextView) rootView;

    return new ItemGiftTabTextBinding((TextView) rootView, tvGiftTabText);
  }
}
