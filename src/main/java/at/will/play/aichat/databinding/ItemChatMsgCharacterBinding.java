/*
 * Binds the item_chat_msg_character layout, a ConstraintLayout root holding a single ImageView.
 * inflate builds the tree and passes its root to bind. bind looks up the one child by ID and
 * throws a NullPointerException naming it when it is absent.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChatCharacter;

  private ItemChatMsgCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChatCharacter) {
    this.rootView = rootView;
    this.ivChatCharacter = ivChatCharacter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgCharacterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_chat_msg_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgCharacterBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break can occur in one place only, so id always names
    // iv_chat_character when the error code runs.
    missingId: {
      id = R.id.iv_chat_character;
      ImageView ivChatCharacter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatCharacter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemChatMsgCharacterBinding((ConstraintLayout) rootView, ivChatCharacter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
