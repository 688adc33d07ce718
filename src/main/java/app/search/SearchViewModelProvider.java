/*
 * Supplies one of the activity's view-model pieces on each call, chosen by mode: 0 the default
 * ViewModelProvider factory, 1 the ViewModelStore, any other value the default creation extras.
 * Nothing is cached, so each invoke reads the activity again.
 */
package app.search;

import com.dratedor.oversea.comic.ui.search.SearchActivity;

import functions.ActionCallback;

public final class SearchViewModelProvider implements ActionCallback {
    public final int mode;
    public final SearchActivity activity;

    public SearchViewModelProvider(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override // ActionCallback
    public final Object invoke() {
        int i = this.mode;
        SearchActivity activity = this.activity;
        switch (i) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
