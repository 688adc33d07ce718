/*
 * Binds the dialog_bottom_chat_desc layout, whose root is a ShapeConstraintLayout, to three typed
 * child views. An inflate overload loads the layout and hands its root to bind. bind looks up the
 * three ids in order and either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.will.play.aichat.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomChatDescBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvIntimacyTitle;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Reached only from bind, after all three lookups returned non-null.
   */
  private DialogBottomChatDescBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvIntimacyTitle,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvIntimacyTitle = tvIntimacyTitle;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomChatDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomChatDescBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent only supplies layout params.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_chat_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomChatDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if web_container is absent, the block is left with id equal to
    // R.id.web_container, and the close and title views already found are dropped.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_title;
      TextView tvIntimacyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyTitle == null) {
        break missingId;
      }

      id = R.id.web_container;
      // The layout must declare a FrameLayout or a subclass under this id, or the cast throws
      // ClassCastException.
      FrameLayout webContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a
      // ShapeConstraintLayout.
      return new DialogBottomChatDescBinding((ShapeConstraintLayout) rootView, ivClose,
          tvIntimacyTitle, webContainer);
    }
    // getResourceName expands the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
