/*
 * Binds the fragment_backpack layout. It holds a RecyclerView for the backpack items next to an
 * image and a text view, and a ConstraintLayout Group covers the empty state. inflate builds the
 * tree and passes the root to bind. bind resolves all four views by ID in a fixed order and throws
 * a NullPointerException that names the first missing one. The constructor runs only after every
 * lookup has succeeded, so callers can use each field without null checks.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import at.will.play.aichat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBackpackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call can show or hide the whole empty state.
   */
  @NonNull
  public final Group glGiftBackpackEmpty;

  @NonNull
  public final ImageView ivGiftBackpackEmpty;

  @NonNull
  public final RecyclerView rvGiftBackpack;

  @NonNull
  public final TextView tvGiftBackpackEmpty;

  private FragmentBackpackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group glGiftBackpackEmpty, @NonNull ImageView ivGiftBackpackEmpty,
      @NonNull RecyclerView rvGiftBackpack, @NonNull TextView tvGiftBackpackEmpty) {
    this.rootView = rootView;
    this.glGiftBackpackEmpty = glGiftBackpackEmpty;
    this.ivGiftBackpackEmpty = ivGiftBackpackEmpty;
    this.rvGiftBackpack = rvGiftBackpack;
    this.tvGiftBackpackEmpty = tvGiftBackpackEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and its layout_* attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackpackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned root equal
    // to the layout root. If attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackpackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Group is checked first. If it and the RecyclerView are both missing, the exception
      // names gl_gift_backpack_empty.
      id = R.id.gl_gift_backpack_empty;
      Group glGiftBackpackEmpty = (Group) ViewBindings.findChildViewById(rootView, id);
      if (glGiftBackpackEmpty == null) {
        break missingId;
      }

      id = R.id.iv_gift_backpack_empty;
      ImageView ivGiftBackpackEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBackpackEmpty == null) {
        break missingId;
      }

      id = R.id.rv_gift_backpack;
      RecyclerView rvGiftBackpack = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGiftBackpack == null) {
        break missingId;
      }

      id = R.id.tv_gift_backpack_empty;
      TextView tvGiftBackpackEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBackpackEmpty == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other root type throws a
      // ClassCastException here, after all the children were found.
      return new FragmentBackpackBinding((ConstraintLayout) rootView, glGiftBackpackEmpty,
          ivGiftBackpackEmpty, rvGiftBackpack, tvGiftBackpackEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
