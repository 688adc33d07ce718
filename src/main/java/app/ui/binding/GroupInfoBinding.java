/*
 * Binds a ConstraintLayout root to a Group, two image views and two text views. bind makes eight
 * lookups in a fixed order and keeps five results. The other three, an image view, a ShapeView and
 * a text view, are only checked for presence. A missing view at any step throws, with n naming
 * that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hjq.shape.view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupInfoBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group, which applies visibility changes to all the views it references
     * together.
     */
    public final Group groupMsgInfo;
    public final ImageView imageViewFirst;
    public final ImageView imageViewSecond;
    public final TextView textViewFirst;
    public final TextView textViewSecond;

    public GroupInfoBinding(ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.groupMsgInfo = group;
        this.imageViewFirst = imageView;
        this.imageViewSecond = imageView2;
        this.textViewFirst = textView;
        this.textViewSecond = textView2;
    }

    public static GroupInfoBinding bind(View view) {
        int n = 2131362205;
        Group group = (Group)ViewBindings.findChildViewById(view, 2131362205);
        if (group != null) {
            // The root is cast only after the group is found. A layout with no group therefore
            // reports the missing group before any root-type error.
            ConstraintLayout constraintLayout = (ConstraintLayout)view;
            n = 2131362292;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362292);
            if (imageView != null) {
                n = 2131362343;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131362343);
                if (imageView2 != null) {
                    n = 2131362352;
                    // Presence-only check: this image view must exist, but the binding keeps no
                    // reference to it.
                    if ((ImageView)ViewBindings.findChildViewById(view, 2131362352) != null) {
                        n = 2131362753;
                        // Presence-only check: the ShapeView must exist, but the binding does not
                        // keep it.
                        if ((ShapeView)ViewBindings.findChildViewById(view, 2131362753) != null) {
                            n = 2131362929;
                            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362929);
                            if (textView != null) {
                                n = 2131362931;
                                // The text view between the two kept ones is only checked.
                                // textViewSecond comes from 2131362932, not from 2131362931.
                                if ((TextView)ViewBindings.findChildViewById(view, 2131362931) != null) {
                                    n = 2131362932;
                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362932);
                                    if (textView2 != null) {
                                        return new GroupInfoBinding(constraintLayout, group, imageView, imageView2, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // n holds the id of the first lookup that failed. For example, with the group and first
        // image present but the second image absent, n is 2131362343.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
