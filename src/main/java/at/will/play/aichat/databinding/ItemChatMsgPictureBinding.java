/*
 * Binds the item_chat_msg_picture layout: its ConstraintLayout root, which is exposed both as the
 * root and as itemChatPicture, and one RoundImageView found by id. inflate builds the tree and
 * passes it to bind. bind throws a NullPointerException naming the id if the image view is absent.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;
import at.will.play.aichat.utils.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout itemChatPicture;

  @NonNull
  public final RoundImageView ivChatPicture;

  private ItemChatMsgPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemChatPicture, @NonNull RoundImageView ivChatPicture) {
    this.rootView = rootView;
    this.itemChatPicture = itemChatPicture;
    this.ivChatPicture = ivChatPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflating, so a true flag with a null parent throws
   * a NullPointerException.
   */
  @NonNull
  public static ItemChatMsgPictureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgPictureBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException before the image view is checked.
      ConstraintLayout itemChatPicture = (ConstraintLayout) rootView;
      id = R.id.iv_chat_picture;
      RoundImageView ivChatPicture = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatPicture == null) {
        break missingId;
      }

      return new ItemChatMsgPictureBinding((ConstraintLayout) rootView, itemChatPicture,
          ivChatPicture);
    }
    // Only iv_chat_picture can reach this line, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
