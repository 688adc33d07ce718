/*
 * Binds the activity_voice layout to eleven typed child views plus its ConstraintLayout root. An
 * inflate overload inflates the layout and passes the root to bind, or bind is called on a root
 * inflated elsewhere. bind looks up each id in a fixed order and throws a NullPointerException
 * naming the first one absent. As a result, a returned binding has every field set.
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
import at.will.play.aichat.utils.RoundImageView;
import at.will.play.aichat.utils.VoiceWaveView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundImageView ivAvatarHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVoiceHangUp;

  @NonNull
  public final LottieAnimationView lottieBorder;

  @NonNull
  public final TextView tvCantSpeak;

  @NonNull
  public final ShapeTextView tvMode;

  @NonNull
  public final TextView tvRoleFrom;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final View viewTopBar;

  @NonNull
  public final VoiceWaveView waveView;

  /**
   * Called only from bind once all eleven lookups have succeeded, so no field here is ever null.
   */
  private ActivityVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RoundImageView ivAvatarHead, @NonNull ImageView ivBack,
      @NonNull ImageView ivVoiceHangUp, @NonNull LottieAnimationView lottieBorder,
      @NonNull TextView tvCantSpeak, @NonNull ShapeTextView tvMode, @NonNull TextView tvRoleFrom,
      @NonNull TextView tvRoleName, @NonNull View viewTopBar, @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarHead = ivAvatarHead;
    this.ivBack = ivBack;
    this.ivVoiceHangUp = ivVoiceHangUp;
    this.lottieBorder = lottieBorder;
    this.tvCantSpeak = tvCantSpeak;
    this.tvMode = tvMode;
    this.tvRoleFrom = tvRoleFrom;
    this.tvRoleName = tvRoleName;
    this.viewTopBar = viewTopBar;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is neither attached nor given parent layout params; the caller must
   * add getRoot() to the screen.
   */
  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches (false), so the only attach is the explicit addView below;
   * attachToParent true with a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if lottie_border is missing, the four views before it are found and then
    // discarded, and id ends as R.id.lottie_border for the message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_head;
      // A view with the right id but a different class fails this cast with ClassCastException,
      // not the missing-view error.
      RoundImageView ivAvatarHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_voice_hang_up;
      ImageView ivVoiceHangUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceHangUp == null) {
        break missingId;
      }

      id = R.id.lottie_border;
      LottieAnimationView lottieBorder = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieBorder == null) {
        break missingId;
      }

      id = R.id.tv_cant_speak;
      TextView tvCantSpeak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCantSpeak == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      ShapeTextView tvMode = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_role_from;
      TextView tvRoleFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoleFrom == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      id = R.id.wave_view;
      VoiceWaveView waveView = (VoiceWaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ActivityVoiceBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarHead, ivBack,
          ivVoiceHangUp, lottieBorder, tvCantSpeak, tvMode, tvRoleFrom, tvRoleName, viewTopBar,
          waveView);
    }
    // Reached only through a break; getResourceName gives the full resource name of the failed id,
    // or throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
