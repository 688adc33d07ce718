/*
 * Binds a ShapeConstraintLayout root to a ShapeTextView. bind also requires an image view to exist
 * but does not keep it. A missing child throws with that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShapeTextLayoutBinding
implements ViewBinding {
    public final ShapeConstraintLayout rootView;
    public final ShapeTextView shapeTextView;

    public ShapeTextLayoutBinding(ShapeConstraintLayout shapeConstraintLayout, ShapeTextView shapeTextView) {
        this.rootView = shapeConstraintLayout;
        this.shapeTextView = shapeTextView;
    }

    public static ShapeTextLayoutBinding bind(View view) {
        int n = 2131362340;
        // Presence-only check: the image view must be found, but it is dropped once it is.
        if ((ImageView)ViewBindings.findChildViewById(view, 2131362340) != null) {
            n = 2131362911;
            ShapeTextView shapeTextView = (ShapeTextView)ViewBindings.findChildViewById(view, 2131362911);
            if (shapeTextView != null) {
                return new ShapeTextLayoutBinding((ShapeConstraintLayout)view, shapeTextView);
            }
        }
        // If the image view is missing, n is still 2131362340. Otherwise it is the text view's id,
        // 2131362911.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
