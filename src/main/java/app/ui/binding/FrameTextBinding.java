/*
 * Wraps an inflated FrameLayout and its one required ShapeTextView child. bind throws a
 * NullPointerException naming the ID when the text view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final ShapeTextView textView;

    public FrameTextBinding(FrameLayout frameLayout, ShapeTextView artificerTxtv) {
        this.rootLayout = frameLayout;
        this.textView = artificerTxtv;
    }

    public static FrameTextBinding bind(View view) {
        // The cast runs before the lookup, so a root of the wrong type fails with
        // ClassCastException even when the child exists.
        FrameLayout rootLayout = (FrameLayout) view;
        int i = 2131362915;
        ShapeTextView artificerTxtv = (ShapeTextView) ViewBindings.findChildViewById(view, 2131362915);
        if (artificerTxtv != null) {
            return new FrameTextBinding(rootLayout, artificerTxtv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
