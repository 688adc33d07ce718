/*
 * Binds a LinearLayout row's title TextView and RecyclerView. bind finds both below the root or
 * throws a NullPointerException naming the first id it did not find, and getRoot hands the root
 * back to whoever attaches the row.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/**
 * A wait-free section shown as a horizontal strip: its title and its comics.
 */
public final class ItemRenraNixHorizontalBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final RecyclerView rv;

    public ItemRenraNixHorizontalBinding(LinearLayout rootView, TextView titleText, RecyclerView rv) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.rv = rv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The recyclerView lookup runs only after title_text is found, so with both absent, id is
     * still title_text when the message is built. A root that is not a LinearLayout throws
     * ClassCastException rather than the missing-id error.
     */
    public static ItemRenraNixHorizontalBinding bind(View rootView) {
        int id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.recyclerView;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv != null) {
                return new ItemRenraNixHorizontalBinding((LinearLayout) rootView, titleText, rv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
