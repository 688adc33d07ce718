/*
 * Binds the item_chat_msg_cancel_video layout, which has a ConstraintLayout root with two images
 * and one text view. The inflate methods produce the view tree and bind fills the fields from it.
 * bind stops at the first view ID it cannot find and throws a NullPointerException naming that ID,
 * so an instance is built only when all three exist.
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

public final class ItemChatMsgCancelVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTotalTime;

  @NonNull
  public final TextView tvCancelVideo;

  private ItemChatMsgCancelVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivTotalTime,
      @NonNull TextView tvCancelVideo) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivTotalTime = ivTotalTime;
    this.tvCancelVideo = tvCancelVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgCancelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgCancelVideoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to LayoutInflater. addView is called only when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_cancel_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgCancelVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID names are used in the accept-video layout, but lookup here searches only under
      // this rootView.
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

      // If only tv_cancel_video is absent, the exception message ends with id/tv_cancel_video,
      // because id was set just before this lookup.
      id = R.id.tv_cancel_video;
      TextView tvCancelVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelVideo == null) {
        break missingId;
      }

      // Casts the root without a check; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ItemChatMsgCancelVideoBinding((ConstraintLayout) rootView, ivBackground,
          ivTotalTime, tvCancelVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
