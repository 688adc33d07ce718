/*
 * Binds the activity_video_call layout to typed fields, so callers reach its seventeen child views
 * and its ConstraintLayout root without repeated id lookups. An inflate overload inflates the
 * layout and hands the root to bind, or bind is called directly on a root inflated elsewhere. bind
 * looks up each child id in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws, naming the first absent id. All fields are final and set once in the
 * private constructor, so a returned binding never changes which views it holds.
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
import at.will.play.aichat.ui.video.PlayerView;
import at.will.play.aichat.utils.RoundImageView;
import at.will.play.aichat.utils.VoiceWaveView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoCallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; it is typed
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundImageView ivAvatarHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTimeRemaining;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoiceHangUp;

  @NonNull
  public final LottieAnimationView lottieLove;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final ShapeView shapeMaskBottom;

  @NonNull
  public final ShapeView shapeMaskTop;

  @NonNull
  public final TextView tvCanSpeak;

  @NonNull
  public final ShapeTextView tvMode;

  @NonNull
  public final TextView tvRoleFrom;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewTopBar;

  @NonNull
  public final VoiceWaveView waveView;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RoundImageView ivAvatarHead, @NonNull ImageView ivBack,
      @NonNull ImageView ivTimeRemaining, @NonNull ImageView ivVoice,
      @NonNull ImageView ivVoiceHangUp, @NonNull LottieAnimationView lottieLove,
      @NonNull PlayerView pvVideo, @NonNull ShapeView shapeMaskBottom,
      @NonNull ShapeView shapeMaskTop, @NonNull TextView tvCanSpeak, @NonNull ShapeTextView tvMode,
      @NonNull TextView tvRoleFrom, @NonNull TextView tvRoleName, @NonNull View viewMask,
      @NonNull View viewTopBar, @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarHead = ivAvatarHead;
    this.ivBack = ivBack;
    this.ivTimeRemaining = ivTimeRemaining;
    this.ivVoice = ivVoice;
    this.ivVoiceHangUp = ivVoiceHangUp;
    this.lottieLove = lottieLove;
    this.pvVideo = pvVideo;
    this.shapeMaskBottom = shapeMaskBottom;
    this.shapeMaskTop = shapeMaskTop;
    this.tvCanSpeak = tvCanSpeak;
    this.tvMode = tvMode;
    this.tvRoleFrom = tvRoleFrom;
    this.tvRoleName = tvRoleName;
    this.viewMask = viewMask;
    this.viewTopBar = viewTopBar;
    this.waveView = waveView;
  }

  /**
   * Returns the same root instance for the life of the binding; the child fields all live inside
   * this view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets a non-null parent supply layout params without attaching,
   * so the root is added to parent only here and only once. If attachToParent is true, parent must
   * be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if iv_avatar and iv_avatar_head are found but iv_back is not, the block is left
    // with id equal to R.id.iv_back. The two views already found are dropped.
    missingId: {
      id = R.id.iv_avatar;
      // Each cast follows the class the layout is expected to declare; a view that has the id but
      // another class throws ClassCastException here rather than the missing-view error below.
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_head;
      RoundImageView ivAvatarHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_time_remaining;
      ImageView ivTimeRemaining = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimeRemaining == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_hang_up;
      ImageView ivVoiceHangUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceHangUp == null) {
        break missingId;
      }

      id = R.id.lottie_love;
      LottieAnimationView lottieLove = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieLove == null) {
        break missingId;
      }

      id = R.id.pv_video;
      PlayerView pvVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.shape_mask_bottom;
      ShapeView shapeMaskBottom = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (shapeMaskBottom == null) {
        break missingId;
      }

      id = R.id.shape_mask_top;
      ShapeView shapeMaskTop = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (shapeMaskTop == null) {
        break missingId;
      }

      id = R.id.tv_can_speak;
      TextView tvCanSpeak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCanSpeak == null) {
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

      id = R.id.view_mask;
      // viewMask and viewTopBar are typed as plain View, so their lookups need no cast and only
      // the null check can fail.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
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

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, even when every child was found.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarHead,
          ivBack, ivTimeRemaining, ivVoice, ivVoiceHangUp, lottieLove, pvVideo, shapeMaskBottom,
          shapeMaskTop, tvCanSpeak, tvMode, tvRoleFrom, tvRoleName, viewMask, viewTopBar, waveView);
    }
    // Reached only by a break. getResourceName turns the int id into its full package:type/entry
    // name for the message, and throws Resources.NotFoundException if the id is not in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
