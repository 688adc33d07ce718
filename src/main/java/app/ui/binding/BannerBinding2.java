/*
 * Gives typed access to a ShapeConstraintLayout root and its Banner and two TextViews. Callers use
 * the fields instead of repeating view lookups. bind is the only factory, and it either returns a
 * binding with every field non-null or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerBinding2
implements ViewBinding {
    public final ShapeConstraintLayout rootView;
    public final Banner banner;
    public final TextView textViewFirst;
    public final TextView textViewSecond;

    public BannerBinding2(ShapeConstraintLayout shapeConstraintLayout, Banner banner, TextView textView, TextView textView2) {
        this.rootView = shapeConstraintLayout;
        this.banner = banner;
        this.textViewFirst = textView;
        this.textViewSecond = textView2;
    }

    public static BannerBinding2 bind(View view) {
        // n is always set to the id about to be looked up, so when a lookup returns null the
        // exception below names that exact view. For example, if the banner is found but the first
        // text view is not, n is 2131362854 at the throw.
        int n = 2131361910;
        Banner banner = (Banner)ViewBindings.findChildViewById(view, 2131361910);
        if (banner != null) {
            n = 2131362854;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362854);
            if (textView != null) {
                n = 2131362855;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362855);
                if (textView2 != null) {
                    return new BannerBinding2((ShapeConstraintLayout)view, banner, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
