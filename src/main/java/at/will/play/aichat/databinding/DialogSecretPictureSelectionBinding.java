/*
 * Gives typed access to the nine child views of the dialog_secret_picture_selection layout. Both
 * inflate overloads build the tree and pass its root to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all nine exist. Otherwise it throws, naming the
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

public final class DialogSecretPictureSelectionBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ShapeConstraintLayout. getRoot returns this same object.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivPictureCoin;

  @NonNull
  public final ImageView ivPictureCoinBalance;

  @NonNull
  public final RecyclerView rvPictureList;

  @NonNull
  public final ShapeView svDivider;

  @NonNull
  public final TextView tvPictureCoin;

  @NonNull
  public final TextView tvPictureCoinBalance;

  @NonNull
  public final TextView tvPictureTitle;

  @NonNull
  public final ShapeTextView tvPlayPicture;

  @NonNull
  public final ShapeTextView tvUnlockPicture;

  /**
   * Private, so it is reached only from bind, after every child lookup has returned a view. Each
   * field is therefore non-null.
   */
  private DialogSecretPictureSelectionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivPictureCoin, @NonNull ImageView ivPictureCoinBalance,
      @NonNull RecyclerView rvPictureList, @NonNull ShapeView svDivider,
      @NonNull TextView tvPictureCoin, @NonNull TextView tvPictureCoinBalance,
      @NonNull TextView tvPictureTitle, @NonNull ShapeTextView tvPlayPicture,
      @NonNull ShapeTextView tvUnlockPicture) {
    this.rootView = rootView;
    this.ivPictureCoin = ivPictureCoin;
    this.ivPictureCoinBalance = ivPictureCoinBalance;
    this.rvPictureList = rvPictureList;
    this.svDivider = svDivider;
    this.tvPictureCoin = tvPictureCoin;
    this.tvPictureCoinBalance = tvPictureCoinBalance;
    this.tvPictureTitle = tvPictureTitle;
    this.tvPlayPicture = tvPlayPicture;
    this.tvUnlockPicture = tvUnlockPicture;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller places the returned root itself.
   */
  @NonNull
  public static DialogSecretPictureSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it without a
   * check.
   */
  @NonNull
  public static DialogSecretPictureSelectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflating with true would return the parent rather than
    // the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_secret_picture_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child and throws instead of returning a partial binding. A root
   * that is not a ShapeConstraintLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static DialogSecretPictureSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, keeping its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order. If iv_picture_coin is found but iv_picture_coin_balance is
      // missing, id still holds R.id.iv_picture_coin_balance when the block exits, and that is the
      // id reported.
      id = R.id.iv_picture_coin;
      ImageView ivPictureCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureCoin == null) {
        break missingId;
      }

      id = R.id.iv_picture_coin_balance;
      ImageView ivPictureCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureCoinBalance == null) {
        break missingId;
      }

      id = R.id.rv_picture_list;
      RecyclerView rvPictureList = ViewBindings.findChildViewById(rootView, id);
      if (rvPictureList == null) {
        break missingId;
      }

      id = R.id.sv_divider;
      ShapeView svDivider = ViewBindings.findChildViewById(rootView, id);
      if (svDivider == null) {
        break missingId;
      }

      id = R.id.tv_picture_coin;
      TextView tvPictureCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureCoin == null) {
        break missingId;
      }

      id = R.id.tv_picture_coin_balance;
      TextView tvPictureCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_picture_title;
      TextView tvPictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_picture;
      ShapeTextView tvPlayPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayPicture == null) {
        break missingId;
      }

      id = R.id.tv_unlock_picture;
      ShapeTextView tvUnlockPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPicture == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. This is the only place an instance is
      // created.
      return new DialogSecretPictureSelectionBinding((ShapeConstraintLayout) rootView,
          ivPictureCoin, ivPictureCoinBalance, rvPictureList, svDivider, tvPictureCoin,
          tvPictureCoinBalance, tvPictureTitle, tvPlayPicture, tvUnlockPicture);
    }
    // Converts the numeric id into its full resource name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
