/*
 * Wraps the item_voice_call_item layout in typed view references. inflate builds the view tree
 * from the layout resource and can add it to a parent, then hands it to bind. bind looks up each
 * required child by ID and stores it in a public final field. The root itself fills both rootView
 * and itemVoiceCallItemRoot, so getRoot and that field return the same object.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.will.play.aichat.R;
import at.will.play.aichat.utils.RoundImageView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVoiceCallItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout itemVoiceCallItemRoot;

  @NonNull
  public final RoundImageView ivVoiceCallItem;

  @NonNull
  public final ShapeTextView tvGiftSpend;

  @NonNull
  public final TextView tvVoiceCallItem;

  private ItemVoiceCallItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout itemVoiceCallItemRoot, @NonNull RoundImageView ivVoiceCallItem,
      @NonNull ShapeTextView tvGiftSpend, @NonNull TextView tvVoiceCallItem) {
    this.rootView = rootView;
    this.itemVoiceCallItemRoot = itemVoiceCallItemRoot;
    this.ivVoiceCallItem = ivVoiceCallItem;
    this.tvGiftSpend = tvGiftSpend;
    this.tvVoiceCallItem = tvVoiceCallItem;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCallItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root, not the parent, and
    // the view is then added by hand; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.item_voice_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCallItemBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before any child ID is checked.
    ShapeConstraintLayout itemVoiceCallItemRoot = (ShapeConstraintLayout) rootView;
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view; for example, if tv_gift_spend is absent, the error names it even though
    // iv_voice_call_item was found.
    missingId: {
      id = R.id.iv_voice_call_item;
      RoundImageView ivVoiceCallItem = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCallItem == null) {
        break missingId;
      }

      id = R.id.tv_gift_spend;
      ShapeTextView tvGiftSpend = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSpend == null) {
        break missingId;
      }

      id = R.id.tv_voice_call_item;
      TextView tvVoiceCallItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCallItem == null) {
        break missingId;
      }

      return new ItemVoiceCallItemBinding((ShapeConstraintLayout) rootView,
          itemVoiceCallItemRoot, ivVoiceCallItem, tvGiftSpend, tvVoiceCallItem);
    }
    // The numeric ID is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
