/*
 * Wraps the SVIP tip row's single text view. bind finds it by R.id.textView under any root, and
 * getRoot returns that root unchanged.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/** The chapter list's SVIP tip row (item_chapter_list_include_svip_tip): one line of text. */
public final class ItemChapterListIncludeSvipTipBinding implements ViewBinding {
    public final View rootView;

    public final TextView textView;

    public ItemChapterListIncludeSvipTipBinding(View rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /** Binds the row; throws when its text view is missing. */
    public static ItemChapterListIncludeSvipTipBinding bind(View view) {
        TextView textView = ViewBindings.findChildViewById(view, R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView));
        }
        // Unlike the other row bindings, the root is kept as a plain View, so no cast can fail
        // here. A missing text view is the only error.
        return new ItemChapterListIncludeSvipTipBinding(view, textView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
