/*
 * Binds a ConstraintLayout that shows a RoundImageView cover and three text views, stored as
 * title, count and author. bind checks the cover first under i, then casts the root and checks the
 * three texts under i2. Whichever step fails throws a NullPointerException carrying the missing
 * ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class RoundImageInfoBinding implements ViewBinding {
    public final RoundImageView coverImage;

    public final TextView authorText;

    public final TextView countText;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * The parameter order is root, image, title, count, author, and txtv, csTxtv and authTxtv map
     * to those fields in that order.
     */
    public RoundImageInfoBinding(ConstraintLayout constraintLayout, RoundImageView img, TextView txtv, TextView csTxtv, TextView authTxtv) {
        this.rootLayout = constraintLayout;
        this.coverImage = img;
        this.titleText = txtv;
        this.countText = csTxtv;
        this.authorText = authTxtv;
    }

    public static RoundImageInfoBinding bind(View view) {
        int i = 2131362343;
        RoundImageView coverImage = (RoundImageView) ViewBindings.findChildViewById(view, 2131362343);
        if (coverImage != null) {
            // The cast comes after the cover is found but before the text lookups, so a wrong root
            // type with a cover present fails with ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            int i2 = 2131362948;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362948);
            if (titleText != null) {
                // i2 is reassigned before each text lookup, so each nested throw below names the
                // text view whose lookup just failed.
                i2 = 2131362967;
                TextView countText = (TextView) ViewBindings.findChildViewById(view, 2131362967);
                if (countText != null) {
                    i2 = 2131362988;
                    TextView authorText = (TextView) ViewBindings.findChildViewById(view, 2131362988);
                    if (authorText != null) {
                        return new RoundImageInfoBinding(rootLayout, coverImage, titleText, countText, authorText);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        }
        // Only a missing cover reaches this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
