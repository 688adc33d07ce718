/*
 * Binds the dialog_chat_tip layout to its ShapeConstraintLayout root and three typed child views.
 * An inflate overload loads the layout and calls bind, or bind is used on a root inflated
 * elsewhere. bind finds the ids in order and builds the binding, or throws a NullPointerException
 * naming the first id not found.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.will.play.aichat.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChatTipBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, once all three lookups have succeeded.
   */
  private DialogChatTipBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatTipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params, and the attach happens once,
    // below. Passing attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: with tv_cancel present but tv_confirm missing, the block breaks with id equal
    // to R.id.tv_confirm, and the message names that id.
    missingId: {
      id = R.id.tv_cancel;
      // Both buttons must be ShapeTextView or a subclass; any other class under these ids throws
      // ClassCastException.
      ShapeTextView tvCancel = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, or this cast throws ClassCastException.
      return new DialogChatTipBinding((ShapeConstraintLayout) rootView, tvCancel, tvConfirm,
          tvTitle);
    }
    // Reached only by a break; the message carries the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
