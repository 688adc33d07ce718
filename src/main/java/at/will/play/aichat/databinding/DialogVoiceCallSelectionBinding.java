/*
 * Holds typed references to the views of the dialog_voice_call_selection layout, whose root is a
 * ShapeConstraintLayout. Callers get an instance from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind on a tree that is already
 * inflated. bind looks up nine required child views by ID. It fails fast with a
 * NullPointerException naming the first ID it cannot find. The constructor is private and only
 * bind calls it, after its null checks, so every field of a returned instance is non-null.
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

public final class DialogVoiceCallSelectionBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoiceCoin;

  @NonNull
  public final ImageView ivVoiceCoinBalance;

  @NonNull
  public final RecyclerView rvVoiceList;

  @NonNull
  public final ShapeView svDivider;

  @NonNull
  public final ShapeTextView tvBecomeVip;

  @NonNull
  public final ShapeTextView tvGoVoice;

  @NonNull
  public final TextView tvVoiceCoin;

  @NonNull
  public final TextView tvVoiceCoinBalance;

  @NonNull
  public final TextView tvVoiceTitle;

  private DialogVoiceCallSelectionBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivVoiceCoin, @NonNull ImageView ivVoiceCoinBalance,
      @NonNull RecyclerView rvVoiceList, @NonNull ShapeView svDivider,
      @NonNull ShapeTextView tvBecomeVip, @NonNull ShapeTextView tvGoVoice,
      @NonNull TextView tvVoiceCoin, @NonNull TextView tvVoiceCoinBalance,
      @NonNull TextView tvVoiceTitle) {
    this.rootView = rootView;
    this.ivVoiceCoin = ivVoiceCoin;
    this.ivVoiceCoinBalance = ivVoiceCoinBalance;
    this.rvVoiceList = rvVoiceList;
    this.svDivider = svDivider;
    this.tvBecomeVip = tvBecomeVip;
    this.tvGoVoice = tvGoVoice;
    this.tvVoiceCoin = tvVoiceCoin;
    this.tvVoiceCoinBalance = tvVoiceCoinBalance;
    this.tvVoiceTitle = tvVoiceTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceCallSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater ignores the root's layout_* attributes and nothing is
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceCallSelectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done by hand afterwards. The parent is
    // still passed so the root's layout params are built from the XML for that container. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_voice_call_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceCallSelectionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the block it still holds the ID of the view
    // that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first absent view. For example, if
    // tv_go_voice and tv_voice_title are both missing, only tv_go_voice is reported.
    missingId: {
      id = R.id.iv_voice_coin;
      // The cast assumes the layout puts this ID on an ImageView; a view of another type fails
      // here with a ClassCastException, not with the missing-view error.
      ImageView ivVoiceCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCoin == null) {
        break missingId;
      }

      id = R.id.iv_voice_coin_balance;
      ImageView ivVoiceCoinBalance = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCoinBalance == null) {
        break missingId;
      }

      id = R.id.rv_voice_list;
      RecyclerView rvVoiceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceList == null) {
        break missingId;
      }

      id = R.id.sv_divider;
      ShapeView svDivider = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (svDivider == null) {
        break missingId;
      }

      id = R.id.tv_become_vip;
      ShapeTextView tvBecomeVip = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeVip == null) {
        break missingId;
      }

      id = R.id.tv_go_voice;
      ShapeTextView tvGoVoice = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoVoice == null) {
        break missingId;
      }

      id = R.id.tv_voice_coin;
      TextView tvVoiceCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCoin == null) {
        break missingId;
      }

      id = R.id.tv_voice_coin_balance;
      TextView tvVoiceCoinBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast as well, so a root that is
      // not a ShapeConstraintLayout throws a ClassCastException at this point.
      return new DialogVoiceCallSelectionBinding((ShapeConstraintLayout) rootView, ivVoiceCoin,
          ivVoiceCoinBalance, rvVoiceList, svDivider, tvBecomeVip, tvGoVoice, tvVoiceCoin,
          tvVoiceCoinBalance, tvVoiceTitle);
    }
    // Turns the numeric ID into a readable resource name of the form package:id/tv_go_voice for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
