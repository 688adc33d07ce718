/*
 * Binds a LinearLayout row's label TextView, icon ImageView and divider View. bind checks them in
 * that order inside a labelled block, and any failed lookup breaks out to the shared throw, so a
 * binding is built only when all three exist.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A language row of the language screen: its name, the check of the chosen one and a divider below. (item_switch_language) */
public final class ItemSwitchLanguageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView labelText;
    public final ImageView iconImage;
    /**
     * Held as a plain View, so a view of any type under the divider id satisfies the lookup.
     */
    public final View divider;

    public ItemSwitchLanguageBinding(LinearLayout rootView, TextView labelText, ImageView iconImage, View divider) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemSwitchLanguageBinding bind(View rootView) {
        int id;
        // A break leaves id set to the lookup that failed. For example, if label_text and
        // icon_image are found but divider is not, the message carries divider's resource name and
        // no binding is made.
        missingId: {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            return new ItemSwitchLanguageBinding((LinearLayout) rootView, labelText, iconImage, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
