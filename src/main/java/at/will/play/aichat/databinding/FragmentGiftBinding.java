/*
 * Binds the fragment_gift layout, made of a ConstraintLayout root holding a gift RecyclerView and
 * a tip row. The tip row is an image, a ShapeView and the project's MarqueeTextView. The inflate
 * overloads build the tree and hand it to bind. bind checks each view by ID in order and throws a
 * NullPointerException naming the first absent one. It constructs the binding only when all four
 * are present.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.will.play.aichat.R;
import at.will.play.aichat.utils.MarqueeTextView;

import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiftTip;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final ShapeView svGiftTip;

  @NonNull
  public final MarqueeTextView tvGiftTip;

  private FragmentGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGiftTip,
      @NonNull RecyclerView rvGift, @NonNull ShapeView svGiftTip,
      @NonNull MarqueeTextView tvGiftTip) {
    this.rootView = rootView;
    this.ivGiftTip = ivGiftTip;
    this.rvGift = rvGift;
    this.svGiftTip = svGiftTip;
    this.tvGiftTip = tvGiftTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the layout params can be resolved; attaching happens below, and
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift_tip;
      ImageView ivGiftTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTip == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.sv_gift_tip;
      ShapeView svGiftTip = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (svGiftTip == null) {
        break missingId;
      }

      id = R.id.tv_gift_tip;
      // The view with this ID must be a MarqueeTextView or a subclass of it; any other type makes
      // this cast throw a ClassCastException.
      MarqueeTextView tvGiftTip = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTip == null) {
        break missingId;
      }

      return new FragmentGiftBinding((ConstraintLayout) rootView, ivGiftTip, rvGift, svGiftTip,
          tvGiftTip);
    }
    // Reached only through a break, with id holding the failed lookup. For example, a missing
    // sv_gift_tip yields a message ending in id/sv_gift_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
