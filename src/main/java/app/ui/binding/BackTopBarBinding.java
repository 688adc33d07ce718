/*
 * Binds the two children of an already inflated top bar. It has no inflate, so a parent binding
 * such as ActivityGoldBinding passes in the included view. Lookups search only under that view, so
 * the tvTitle id that other layouts also use cannot match outside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** The included top bar of the top-up page: a back button and the page title. */
public final class BackTopBarBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootLayout;

    /** The back button. */
    @NonNull
    public final View layoutBack;

    @NonNull
    public final TextView tvTitle;

    public BackTopBarBinding(@NonNull ShapeConstraintLayout rootLayout, @NonNull View layoutBack, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.layoutBack = layoutBack;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BackTopBarBinding bind(@NonNull View view) {
        // Uses the same pattern as the page bindings: id tracks the current lookup, so the
        // exception names the missing child.
        int id = R.id.layoutBack;
        View layoutBack = ViewBindings.findChildViewById(view, id);
        if (layoutBack != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                // The include's root must be a ShapeConstraintLayout, or this cast throws.
                return new BackTopBarBinding((ShapeConstraintLayout) view, layoutBack, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
