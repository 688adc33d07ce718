/*
 * Inflates the layout named by R.layout.recycler, finds R.id.recyclerView in it and can attach the
 * root to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and a RecyclerView (layout recycler: a ranking page's list).
 */
public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public RecyclerBinding(ConstraintLayout rootL, RecyclerView rv) {
        this.rootLayout = rootL;
        this.recyclerView = rv;
    }

    /**
     * When attachToParent is true, the root is added with addView after inflation, so parent must
     * then be non-null. When it is false, parent only supplies layout params to inflate.
     */
    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(com.dratedor.oversea.comic.R.layout.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This lookup uses findViewById with no presence check, so if the ID is absent the null
        // result is stored as it is.
        return new RecyclerBinding(root, root.findViewById(com.dratedor.oversea.comic.R.id.recyclerView));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
