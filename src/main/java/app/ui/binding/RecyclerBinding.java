package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and a RecyclerView. There is no bind or inflate factory, so
 * instances come only from the constructor.
 */
public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public RecyclerBinding(ConstraintLayout rootL, RecyclerView rv) {
        this.rootLayout = rootL;
        this.recyclerView = rv;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
