/*
 * Supplies one of three view-model objects of a RenraNixComicDetailActivity each time invoke is
 * called, chosen by the type fixed at construction.
 */
package app.renranix.detail;

import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity;

public final class ActivityViewModelSupplier implements ea.a_2 {
    public final int type;
    public final RenraNixComicDetailActivity activity;

    @Override
    public final Object invoke() {
        // Types 0 and 3 yield the default factory, 1 and 4 the view-model store, and every other
        // value the default creation extras.
        switch (this.type) {
            case 0:
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    public ActivityViewModelSupplier(RenraNixComicDetailActivity renraNixComicDetailActivity, int i) {
        this.type = i;
        this.activity = renraNixComicDetailActivity;
    }
}
