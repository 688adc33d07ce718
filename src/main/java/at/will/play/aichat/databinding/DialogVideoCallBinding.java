/*
 * Gives typed access to the eight child views of the dialog_video_call layout, whose root is a
 * plain ConstraintLayout. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all are present.
 * Otherwise it throws, naming the first id it could not find.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;
import at.will.play.aichat.utils.RoundImageView;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the shape-layout roots of the other dialogs. getRoot returns
   * this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final RoundImageView ivFreeCountBackground;

  @NonNull
  public final ShapeView svAnswer;

  @NonNull
  public final ShapeView svDecline;

  @NonNull
  public final ShapeTextView tvCost;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFreeCount;

  @NonNull
  public final TextView tvName;

  /**
   * Private, and bind calls it only after all eight lookups succeed, so every field is non-null.
   */
  private DialogVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull RoundImageView ivFreeCountBackground,
      @NonNull ShapeView svAnswer, @NonNull ShapeView svDecline, @NonNull ShapeTextView tvCost,
      @NonNull TextView tvDesc, @NonNull TextView tvFreeCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFreeCountBackground = ivFreeCountBackground;
    this.svAnswer = svAnswer;
    this.svDecline = svDecline;
    this.tvCost = tvCost;
    this.tvDesc = tvDesc;
    this.tvFreeCount = tvFreeCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the caller must attach the returned root.
   */
  @NonNull
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it unchecked.
   */
  @NonNull
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first missing child. If the root is not a ConstraintLayout, the cast throws
   * ClassCastException after the lookups pass.
   */
  @NonNull
  public static DialogVideoCallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, keeping its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order. If iv_avatar is found but iv_free_count_background is missing,
      // that id is the one reported, and the later six are never checked.
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_free_count_background;
      RoundImageView ivFreeCountBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeCountBackground == null) {
        break missingId;
      }

      id = R.id.sv_answer;
      ShapeView svAnswer = ViewBindings.findChildViewById(rootView, id);
      if (svAnswer == null) {
        break missingId;
      }

      id = R.id.sv_decline;
      ShapeView svDecline = ViewBindings.findChildViewById(rootView, id);
      if (svDecline == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      ShapeTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_free_count;
      TextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogVideoCallBinding((ConstraintLayout) rootView, ivAvatar, ivFreeCountBackground,
          svAnswer, svDecline, tvCost, tvDesc, tvFreeCount, tvName);
    }
    // Converts the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
