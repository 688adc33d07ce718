/*
 * Binds the item_chat_msg_increase_intimacy layout, a ConstraintLayout root around one
 * ShapeTextView. The inflate overloads create the tree and bind resolves that single child by ID.
 * bind throws a NullPointerException carrying the child's resource name if the child is absent, so
 * a returned instance always holds it.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgIncreaseIntimacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvChatIncreaseIntimacy;

  private ItemChatMsgIncreaseIntimacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvChatIncreaseIntimacy) {
    this.rootView = rootView;
    this.tvChatIncreaseIntimacy = tvChatIncreaseIntimacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgIncreaseIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout params from the XML are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgIncreaseIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here. The root is added to it afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_increase_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgIncreaseIntimacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_chat_increase_intimacy;
      // The view with this ID must be a ShapeTextView or a subclass of it; a plain TextView under
      // this ID would make the cast throw.
      ShapeTextView tvChatIncreaseIntimacy = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatIncreaseIntimacy == null) {
        break missingId;
      }

      return new ItemChatMsgIncreaseIntimacyBinding((ConstraintLayout) rootView,
          tvChatIncreaseIntimacy);
    }
    // Only a missing tv_chat_increase_intimacy leads here. The message reports it by full resource
    // name, of the form package:id/tv_chat_increase_intimacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
