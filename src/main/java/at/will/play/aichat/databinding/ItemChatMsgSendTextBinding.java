/*
 * Binds the item_chat_msg_send_text layout, a ConstraintLayout root with one TextView looked up by
 * id. The inflate overloads turn the layout into views and call bind. bind returns the binding or
 * throws a NullPointerException naming the missing id.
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

public final class ItemChatMsgSendTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChatTextSend;

  private ItemChatMsgSendTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChatTextSend) {
    this.rootView = rootView;
    this.tvChatTextSend = tvChatTextSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself. addView does that when the flag is true, so that
   * case needs a non-null parent.
   */
  @NonNull
  public static ItemChatMsgSendTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_send_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgSendTextBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a missing view can be named in the error.
    int id;
    // tv_chat_text_send is the only lookup, so it is the only id the error message can carry.
    missingId: {
      id = R.id.tv_chat_text_send;
      TextView tvChatTextSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatTextSend == null) {
        break missingId;
      }

      // The cast to ConstraintLayout follows the successful lookup. Any other root type fails here
      // with a ClassCastException.
      return new ItemChatMsgSendTextBinding((ConstraintLayout) rootView, tvChatTextSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
