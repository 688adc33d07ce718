/*
 * Binds the float_intimacy layout: a ConstraintLayout root with one image, one plain text view and
 * one ShapeTextView inside it. inflate produces the view tree and bind resolves the three children
 * by ID. bind throws a NullPointerException naming the first child it cannot find, so a returned
 * instance never holds a null view. The root is exposed twice, as getRoot() and as floatIntimacy.
 */
package at.will.play.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.will.play.aichat.R;

import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloatIntimacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout floatIntimacy;

  @NonNull
  public final ImageView ivIntimateDegree;

  @NonNull
  public final TextView tvIntimateDegree;

  @NonNull
  public final ShapeTextView tvIntimateDegreeNumber;

  private FloatIntimacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout floatIntimacy, @NonNull ImageView ivIntimateDegree,
      @NonNull TextView tvIntimateDegree, @NonNull ShapeTextView tvIntimateDegreeNumber) {
    this.rootView = rootView;
    this.floatIntimacy = floatIntimacy;
    this.ivIntimateDegree = ivIntimateDegree;
    this.tvIntimateDegree = tvIntimateDegree;
    this.tvIntimateDegreeNumber = tvIntimateDegreeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatIntimacyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_intimacy, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatIntimacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself carries this view, so it is cast instead of looked up and can never be the
      // missing one. A root of any other type throws a ClassCastException before any child is
      // checked.
      ConstraintLayout floatIntimacy = (ConstraintLayout) rootView;

      id = R.id.iv_intimate_degree;
      ImageView ivIntimateDegree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntimateDegree == null) {
        break missingId;
      }

      id = R.id.tv_intimate_degree;
      TextView tvIntimateDegree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateDegree == null) {
        break missingId;
      }

      id = R.id.tv_intimate_degree_number;
      // Requires the layout to declare this ID on a ShapeTextView or a subclass of it; otherwise
      // the cast throws.
      ShapeTextView tvIntimateDegreeNumber = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimateDegreeNumber == null) {
        break missingId;
      }

      return new FloatIntimacyBinding((ConstraintLayout) rootView, floatIntimacy, ivIntimateDegree,
          tvIntimateDegree, tvIntimateDegreeNumber);
    }
    // The message names the first missing child only. For example, if just tv_intimate_degree is
    // absent, it ends with id/tv_intimate_degree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
