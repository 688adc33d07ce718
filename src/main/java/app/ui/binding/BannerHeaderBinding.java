/*
 * Gives typed access to a banner header whose root is a ShapeConstraintLayout and which holds a
 * banner and two text views. The static bind looks the three children up one at a time by resource
 * id. It either builds the binding or throws a NullPointerException naming the first child it
 * could not find. getRoot returns the same root view that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class BannerHeaderBinding implements ViewBinding {

    /**
     * Found first in bind, so if it is absent the error names it even when the text views are
     * missing too.
     */
    @NonNull
    public final Banner bannerView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ShapeConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    public BannerHeaderBinding(
            @NonNull ShapeConstraintLayout rootLayout,
            @NonNull Banner bannerView,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static BannerHeaderBinding bind(@NonNull View view) {
        // id of the child being looked up, reported if it is missing
        int id;

        // Lookups run in a fixed order, and id is set before each one, so a failure reports the
        // child that was actually missing rather than a later one.
        id = 2131361910;
        Banner banner = (Banner) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361910);
        if (banner != null) {
            id = 2131362854;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362854);
            if (textView != null) {
                id = 2131362855;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362855);
                if (textView2 != null) {
                    // The root is cast, not looked up, so a view that is not a
                    // ShapeConstraintLayout fails here with ClassCastException even when all three
                    // children exist.
                    return new BannerHeaderBinding((ShapeConstraintLayout) view, banner, textView, textView2);
                }
            }
        }
        // Reached whenever any lookup returned null; id still holds the id of that failed lookup.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
