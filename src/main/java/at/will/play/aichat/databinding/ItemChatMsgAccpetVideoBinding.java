/*
 * Binds the item_chat_msg_accpet_video layout: a ConstraintLayout root with two image views and
 * two text views. inflate creates the tree, optionally attaches it to a parent, and passes it to
 * bind. bind looks up each view by ID and throws a NullPointerException with the resource name of
 * the first one missing. The constructor runs only after all four lookups succeed.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgAccpetVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTotalTime;

  @NonNull
  public final TextView tvAcceptVideo;

  @NonNull
  public final TextView tvVideoTime;

  private ItemChatMsgAccpetVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivTotalTime,
      @NonNull TextView tvAcceptVideo, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivTotalTime = ivTotalTime;
    this.tvAcceptVideo = tvAcceptVideo;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgAccpetVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes from the XML are dropped and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgAccpetVideoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when attachToParent is true, so the
    // returned binding's root is the layout root, never the parent. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_chat_msg_accpet_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgAccpetVideoBinding bind(@NonNull View rootView) {
    int id;
    // The break target: each failed lookup jumps past the return to the error code below, with id
    // still set to that view's ID.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_total_time;
      ImageView ivTotalTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_accept_video;
      TextView tvAcceptVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptVideo == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the three earlier views exist.
      id = R.id.tv_video_time;
      TextView tvVideoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // even though every child was found.
      return new ItemChatMsgAccpetVideoBinding((ConstraintLayout) rootView, ivBackground,
          ivTotalTime, tvAcceptVideo, tvVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
