/*
 * Binds the item_secret_picture layout: a ShapeConstraintLayout root, also exposed as
 * itemSecretPicture, holding a lock ImageView, a RoundImageView and a ShapeTextView. inflate
 * builds the tree and passes the root to bind. bind casts the root, then looks up the three
 * children in order, and throws a NullPointerException naming the first id it cannot find. The
 * binding holds only these final references.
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
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSecretPictureBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns both from the root it is given.
   */
  @NonNull
  public final ShapeConstraintLayout itemSecretPicture;

  @NonNull
  public final ImageView ivPictureLock;

  @NonNull
  public final RoundImageView ivSecretPicture;

  @NonNull
  public final ShapeTextView tvSetToBackground;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private ItemSecretPictureBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout itemSecretPicture, @NonNull ImageView ivPictureLock,
      @NonNull RoundImageView ivSecretPicture, @NonNull ShapeTextView tvSetToBackground) {
    this.rootView = rootView;
    this.itemSecretPicture = itemSecretPicture;
    this.ivPictureLock = ivPictureLock;
    this.ivSecretPicture = ivSecretPicture;
    this.tvSetToBackground = tvSetToBackground;
  }

  /**
   * Typed as ShapeConstraintLayout, so callers get the root without casting it.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecretPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation, because attachToRoot is false. A
   * true attachToParent then calls addView, which fails with a NullPointerException on a null
   * parent.
   */
  @NonNull
  public static ItemSecretPictureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_secret_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecretPictureBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a ShapeConstraintLayout throws a
      // ClassCastException before any lookup.
      ShapeConstraintLayout itemSecretPicture = (ShapeConstraintLayout) rootView;
      // Checks run lock, picture, then tv_set_to_background. With the lock and the background text
      // both missing, the error names iv_picture_lock.
      id = R.id.iv_picture_lock;
      ImageView ivPictureLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPictureLock == null) {
        break missingId;
      }

      id = R.id.iv_secret_picture;
      RoundImageView ivSecretPicture = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecretPicture == null) {
        break missingId;
      }

      id = R.id.tv_set_to_background;
      ShapeTextView tvSetToBackground = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetToBackground == null) {
        break missingId;
      }

      return new ItemSecretPictureBinding((ShapeConstraintLayout) rootView, itemSecretPicture,
          ivPictureLock, ivSecretPicture, tvSetToBackground);
    }
    // id holds the last value assigned, which is the lookup that failed, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
