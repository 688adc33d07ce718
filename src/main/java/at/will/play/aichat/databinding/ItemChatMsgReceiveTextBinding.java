/*
 * Binds the item_chat_msg_receive_text layout, which is a ConstraintLayout root holding one
 * TextView found by id. inflate creates the view tree and hands it to bind. bind either returns a
 * binding with both views or throws a NullPointerException that names the missing id.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgReceiveTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChatTextReceive;

  private ItemChatMsgReceiveTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChatTextReceive) {
    this.rootView = rootView;
    this.tvChatTextReceive = tvChatTextReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root is returned unattached. With true it is added to parent,
   * and a null parent then throws a NullPointerException.
   */
  @NonNull
  public static ItemChatMsgReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_receive_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgReceiveTextBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a missing view can be named in the error.
    int id;
    // There is a single lookup, so tv_chat_text_receive is the only id the error can name.
    missingId: {
      id = R.id.tv_chat_text_receive;
      TextView tvChatTextReceive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatTextReceive == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a wrong root type throws a ClassCastException,
      // not the missing-id error.
      return new ItemChatMsgReceiveTextBinding((ConstraintLayout) rootView, tvChatTextReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
