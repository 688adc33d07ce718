/*
 * Wraps a view that is itself a RecyclerView. bind rejects null, casts the view and stores it in
 * both fields, so rootView and firstList are the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding2 implements ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView firstList;

    public RecyclerBinding2(
            RecyclerView rootView,
            RecyclerView firstList
    ) {
        this.rootView = rootView;
        this.firstList = firstList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a RecyclerView throws ClassCastException here.
        var recyclerView = (RecyclerView) rootView;

        return new RecyclerBinding2(recyclerView, recyclerView);
    }
}
