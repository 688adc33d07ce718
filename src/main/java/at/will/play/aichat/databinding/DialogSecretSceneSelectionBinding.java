/*
 * Gives typed access to the nine child views of the dialog_secret_scene_selection layout. Both
 * inflate overloads build the tree and hand its root to bind. bind finds each child by id in a
 * fixed order and builds the binding only if every one is present. Otherwise it throws, naming the
 * first id it could not find.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.will.play.aichat.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSecretSceneSelectionBinding implements ViewBinding {
  /**
   * The view that bind was given, narrowed to ShapeConstraintLayout. getRoot returns this same
   * object.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneCoin;

  @NonNull
  public final ImageView ivSceneCoinBalance;

  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final ShapeView svDivider;

  @NonNull
  public final ShapeTextView tvPlayScene;

  @NonNull
  public final TextView tvSceneCoin;

  @NonNull
  public final TextView tvSceneCoinBalance;

  @NonNull
  public final TextView tvSceneTitle;

  @NonNull
  public final ShapeTextView tvUnlockScene;

  /**
   * Private, and bind calls it only after all lookups have returned views, so no field of a built
   * binding is null.
   */
  private DialogSecretSceneSelectionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivSceneCoin, @NonNull ImageView ivSceneCoinBalance,
      @NonNull RecyclerView rvSceneList, @NonNull ShapeView svDivider,
      @NonNull ShapeTextView tvPlayScene, @NonNull TextView tvSceneCoin,
      @NonNull TextView tvSceneCoinBalance, @NonNull TextView tvSceneTitle,
      @NonNull ShapeTextView tvUnlockScene) {
    this.rootView = rootView;
    this.ivSceneCoin = ivSceneCoin;
    this.ivSceneCoinBalance = ivSceneCoinBalance;
    this.rvSceneList = rvSceneList;
    this.svDivider = svDivider;
    this.tvPlayScene = tvPlayScene;
    this.tvSceneCoin = tvSceneCoin;
    this.tvSceneCoinBalance = tvSceneCoinBalance;
    this.tvSceneTitle = tvSceneTitle;
    this.tvUnlockScene = tvUnlockScene;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with a null parent and attaches nothing. The caller must add the returned root
   * itself.
   */
  @NonNull
  public static DialogSecretSceneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it unchecked.
   * With false, parent only shapes the root's layout params.
   */
  @NonNull
  public static DialogSecretSceneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent, not the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_secret_scene_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a full binding or throws on the first missing child. A root that is not a
   * ShapeConstraintLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static DialogSecretSceneSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, keeping its id for the error below.
    int id;
    missingId: {
      // Each step sets id before its lookup. If rv_scene_list is missing, id equals
      // R.id.rv_scene_list at the break, and the later ids are never looked up.
      id = R.id.iv_scene_coin;
      ImageView ivSceneCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneCoin == null) {
        break missingId;
      }

      id = R.id.iv_scene_coin_balance;
      ImageView ivSceneCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneCoinBalance == null) {
        break missingId;
      }

      id = R.id.rv_scene_list;
      RecyclerView rvSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneList == null) {
        break missingId;
      }

      id = R.id.sv_divider;
      ShapeView svDivider = ViewBindings.findChildViewById(rootView, id);
      if (svDivider == null) {
        break missingId;
      }

      id = R.id.tv_play_scene;
      ShapeTextView tvPlayScene = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayScene == null) {
        break missingId;
      }

      id = R.id.tv_scene_coin;
      TextView tvSceneCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneCoin == null) {
        break missingId;
      }

      id = R.id.tv_scene_coin_balance;
      TextView tvSceneCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_scene_title;
      TextView tvSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_scene;
      ShapeTextView tvUnlockScene = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockScene == null) {
        break missingId;
      }

      // Reached only when all nine children were found. This is the only place an instance is
      // created.
      return new DialogSecretSceneSelectionBinding((ShapeConstraintLayout) rootView, ivSceneCoin,
          ivSceneCoinBalance, rvSceneList, svDivider, tvPlayScene, tvSceneCoin, tvSceneCoinBalance,
          tvSceneTitle, tvUnlockScene);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
