/*
 * Binds a pay-channel row. bind looks up the icon, the name and the check box by id under the
 * given root, then wraps them with the root cast to LinearLayout. The first id with no view stops
 * the lookup and is reported in a NullPointerException.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** A pay channel of the cashier desk: its icon, name and whether it is the chosen one. (item_cashier_desk is the other desk list's row.) (item_cashier_desk_pay) */
public final class ItemCashierDeskBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivItemCashierDesk;
    public final TextView textView;
    public final CheckBox checkBox;

    public ItemCashierDeskBinding(LinearLayout rootView, ImageView ivItemCashierDesk, TextView textView, CheckBox checkBox) {
        this.rootView = rootView;
        this.ivItemCashierDesk = ivItemCashierDesk;
        this.textView = textView;
        this.checkBox = checkBox;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemCashierDeskBinding bind(View rootView) {
        int id;
        // A labelled block: id is set before each search, so breaking out leaves id naming the
        // view that was not found.
        missingId: {
            id = R.id.iv_item_cashier_desk;
            ImageView ivItemCashierDesk = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCashierDesk == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout; any other root throws ClassCastException
            // here instead of the missing-view error.
            return new ItemCashierDeskBinding((LinearLayout) rootView, ivItemCashierDesk, textView, checkBox);
        }
        // getResourceName gives the full type and entry name, so a missing check box gives a
        // message ending in id/check_box.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
