/*
 * Binds a ShapeConstraintLayout root by requiring four children (an ImageView, a ShapeView and two
 * TextViews) but keeps only the two texts. The first child not found is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;

public final class ShapeViewTextPairBinding implements ViewBinding {
  public final ShapeConstraintLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public ShapeViewTextPairBinding(
      ShapeConstraintLayout rootView,
      TextView firstText,
      TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ShapeViewTextPairBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362324;
      // Searched only to require it; it is not stored.
      ImageView flagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a wrong root type throws ClassCastException only
      // when the image was found. Otherwise the missing-view error comes first.
      ShapeConstraintLayout root = (ShapeConstraintLayout) rootView;
      id = 2131362683;
      // Like the image, this view is required but not kept.
      ShapeView flagShape = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (flagShape == null) {
        break missingId;
      }

      id = 2131362845;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362880;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root and both texts are non-null here, since any failed lookup would have broken out
      // above.
      return new ShapeViewTextPairBinding(root, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
