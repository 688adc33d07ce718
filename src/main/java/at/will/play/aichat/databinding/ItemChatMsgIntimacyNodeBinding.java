/*
 * Binds the item_chat_msg_intimacy_node layout to typed fields: a ConstraintLayout root holding
 * three TextViews and one ShapeTextView. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id, stops at the first one it cannot find and throws a
 * NullPointerException naming that id. Once inflate or bind returns, callers read the public
 * fields directly; the binding keeps no other state and never changes its fields.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgIntimacyNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIntimateDegreeNodeContent;

  /**
   * Declared as ShapeTextView, so bind's cast throws a ClassCastException if the view under this
   * id is a plain TextView.
   */
  @NonNull
  public final ShapeTextView tvIntimateDegreeNodeCount;

  @NonNull
  public final TextView tvIntimateDegreeNodeTitle;

  @NonNull
  public final TextView tvIntimateDegreeNodeTitle2;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ItemChatMsgIntimacyNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIntimateDegreeNodeContent,
      @NonNull ShapeTextView tvIntimateDegreeNodeCount,
      @NonNull TextView tvIntimateDegreeNodeTitle, @NonNull TextView tvIntimateDegreeNodeTitle2) {
    this.rootView = rootView;
    this.tvIntimateDegreeNodeContent = tvIntimateDegreeNodeContent;
    this.tvIntimateDegreeNodeCount = tvIntimateDegreeNodeCount;
    this.tvIntimateDegreeNodeTitle = tvIntimateDegreeNodeTitle;
    this.tvIntimateDegreeNodeTitle2 = tvIntimateDegreeNodeTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgIntimacyNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, which lets the root take layout
   * parameters from it without being added. Attaching happens afterwards through addView, so a
   * true flag with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ItemChatMsgIntimacyNodeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_msg_intimacy_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgIntimacyNodeBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order and each failure jumps past the return. If both the count view
    // and the second title view are missing, the error names the count view, because it is checked
    // second and the second title fourth.
    missingId: {
      id = R.id.tv_intimate_degree_node_content;
      TextView tvIntimateDegreeNodeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateDegreeNodeContent == null) {
        break missingId;
      }

      id = R.id.tv_intimate_degree_node_count;
      ShapeTextView tvIntimateDegreeNodeCount = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateDegreeNodeCount == null) {
        break missingId;
      }

      id = R.id.tv_intimate_degree_node_title;
      TextView tvIntimateDegreeNodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateDegreeNodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_intimate_degree_node_title2;
      TextView tvIntimateDegreeNodeTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateDegreeNodeTitle2 == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a
      // ConstraintLayout throws a ClassCastException rather than the missing-id error.
      return new ItemChatMsgIntimacyNodeBinding((ConstraintLayout) rootView,
          tvIntimateDegreeNodeContent, tvIntimateDegreeNodeCount, tvIntimateDegreeNodeTitle,
          tvIntimateDegreeNodeTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
