/*
 * Binds the item_secret_scene layout: a ShapeConstraintLayout root, also exposed as
 * itemSecretScene, holding two ImageViews and a RoundImageView. inflate turns the layout into
 * views and hands the root to bind. bind casts the root and checks the children in a fixed order,
 * throwing a NullPointerException with the first missing id. Callers then read the public final
 * fields.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import at.will.play.aichat.R;
import at.will.play.aichat.utils.RoundImageView;

import com.hjq.shape.layout.ShapeConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSecretSceneBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * The same object as rootView, because both come from the one root view.
   */
  @NonNull
  public final ShapeConstraintLayout itemSecretScene;

  @NonNull
  public final ImageView ivSceneLock;

  @NonNull
  public final ImageView ivScenePlay;

  @NonNull
  public final RoundImageView ivSecretScene;

  /**
   * Private, so every instance comes from bind with all three children found.
   */
  private ItemSecretSceneBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout itemSecretScene, @NonNull ImageView ivSceneLock,
      @NonNull ImageView ivScenePlay, @NonNull RoundImageView ivSecretScene) {
    this.rootView = rootView;
    this.itemSecretScene = itemSecretScene;
    this.ivSceneLock = ivSceneLock;
    this.ivScenePlay = ivScenePlay;
    this.ivSecretScene = ivSecretScene;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecretSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView, not by the inflater. A true flag therefore needs a
   * non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemSecretSceneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_secret_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecretSceneBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // Casting first means a root of another type throws a ClassCastException before the children
      // are checked.
      ShapeConstraintLayout itemSecretScene = (ShapeConstraintLayout) rootView;
      // Order: iv_scene_lock, iv_scene_play, iv_secret_scene. If the play icon and the scene image
      // are both absent, the error names iv_scene_play.
      id = R.id.iv_scene_lock;
      ImageView ivSceneLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSceneLock == null) {
        break missingId;
      }

      id = R.id.iv_scene_play;
      ImageView ivScenePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScenePlay == null) {
        break missingId;
      }

      id = R.id.iv_secret_scene;
      RoundImageView ivSecretScene = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecretScene == null) {
        break missingId;
      }

      return new ItemSecretSceneBinding((ShapeConstraintLayout) rootView, itemSecretScene,
          ivSceneLock, ivScenePlay, ivSecretScene);
    }
    // getResourceName turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
