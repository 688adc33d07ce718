/*
 * Binds a ConstraintLayout root to a plain View, a RoundImageView, an ImageView, a
 * CustomSwitchView and two TextViews. bind makes seven ordered lookups and keeps six results. One
 * image view is checked for presence and then dropped. The first missing view throws an exception
 * naming it. On success, every field of the binding is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.CustomSwitchView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundImageSwitchBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Despite its name, this field holds a RoundImageView found under 2131362338.
     */
    public final RoundImageView imageButtonFirst;
    public final ImageView imageViewFirst;
    public final CustomSwitchView switchView;
    public final TextView textViewFirst;
    public final TextView textViewSecond;
    /**
     * Holds the first child found. It gets no cast, so a view of any type under that id satisfies
     * bind.
     */
    public final View viewFirst;

    /**
     * The plain view is the second argument but the last field declared. bind passes the arguments
     * in this order.
     */
    public RoundImageSwitchBinding(ConstraintLayout constraintLayout, View view, RoundImageView roundImageView, ImageView imageView, CustomSwitchView customSwitchView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.viewFirst = view;
        this.imageButtonFirst = roundImageView;
        this.imageViewFirst = imageView;
        this.switchView = customSwitchView;
        this.textViewFirst = textView;
        this.textViewSecond = textView2;
    }

    public static RoundImageSwitchBinding bind(View view) {
        int n = 2131362069;
        View view2 = ViewBindings.findChildViewById(view, 2131362069);
        if (view2 != null) {
            // The root is cast only after the plain view is found. A layout missing that view
            // reports the view before any root-type problem.
            ConstraintLayout constraintLayout = (ConstraintLayout)view;
            n = 2131362296;
            // Presence-only check: the image view under 2131362296 must exist, but it is not kept.
            if ((ImageView)ViewBindings.findChildViewById(view, 2131362296) != null) {
                n = 2131362338;
                RoundImageView roundImageView = (RoundImageView)ViewBindings.findChildViewById(view, 2131362338);
                if (roundImageView != null) {
                    n = 2131362342;
                    // This second image view is the one stored in imageViewFirst.
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131362342);
                    if (imageView2 != null) {
                        n = 2131362760;
                        // Must be the CustomSwitchView type. Another view type here passes the
                        // null check and then fails the cast.
                        CustomSwitchView customSwitchView = (CustomSwitchView)ViewBindings.findChildViewById(view, 2131362760);
                        if (customSwitchView != null) {
                            n = 2131362961;
                            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362961);
                            if (textView != null) {
                                n = 2131362988;
                                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362988);
                                if (textView2 != null) {
                                    return new RoundImageSwitchBinding(constraintLayout, view2, roundImageView, imageView2, customSwitchView, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // n holds the first failed id. If everything up to the switch is present but the switch is
        // not, the message names 2131362760.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
