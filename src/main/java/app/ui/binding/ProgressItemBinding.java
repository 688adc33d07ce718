/*
 * Binds an item view made of an icon, a NodeProgressBar, a title, a status text and an action text
 * on a ConstraintLayout root. bind casts the root first and then looks up the five children in
 * order. i names the first absent child in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.NodeProgressBar;

public final class ProgressItemBinding implements ViewBinding {
    public final ShapeTextView actionText;

    public final ImageView iconImage;

    public final NodeProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final TextView statusText;

    public final TextView titleText;

    /**
     * The argument order is root, icon, progress bar, title, status, action, so txtv maps to
     * titleText and deleteTxtv maps to actionText.
     */
    public ProgressItemBinding(ConstraintLayout constraintLayout, ImageView img, NodeProgressBar progress, TextView txtv, TextView status, ShapeTextView deleteTxtv) {
        this.rootLayout = constraintLayout;
        this.iconImage = img;
        this.progressBar = progress;
        this.titleText = txtv;
        this.statusText = status;
        this.actionText = deleteTxtv;
    }

    public static ProgressItemBinding bind(View view) {
        // Because the cast comes before any lookup, a root that is not a ConstraintLayout fails
        // with ClassCastException whatever its children are.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        int i = 2131362377;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131362377);
        if (iconImage != null) {
            i = 2131362525;
            NodeProgressBar progressBar = (NodeProgressBar) ViewBindings.findChildViewById(view, 2131362525);
            if (progressBar != null) {
                i = 2131362969;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362969);
                if (titleText != null) {
                    i = 2131362970;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131362970);
                    if (statusText != null) {
                        i = 2131362971;
                        ShapeTextView actionText = (ShapeTextView) ViewBindings.findChildViewById(view, 2131362971);
                        if (actionText != null) {
                            return new ProgressItemBinding(rootLayout, iconImage, progressBar, titleText, statusText, actionText);
                        }
                    }
                }
            }
        }
        // All five null branches share this throw, and i always holds the ID whose lookup just
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
