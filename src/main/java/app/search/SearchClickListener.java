/*
 * One click-handler class serves two search-screen buttons, told apart by mode. Mode 0 hands the
 * click to the activity's onPrimaryClick. Any other value starts a request on the activity's view
 * model through RequestLauncher.launch.
 */
package app.search;

import android.view.View;

import app.activity.AppStartupLoader;

import com.dratedor.oversea.comic.ui.search.SearchActivity;

import app.ui.support.SuspendTaskLambda;

import unnamed.RequestLauncher;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SearchActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    int i = SearchActivity.INITIAL_VALUE;
                    activity.onPrimaryClick();
                    return;
                }
            default:
                {
                    int i = SearchActivity.INITIAL_VALUE;
                    // The view model is fetched from the activity on each click rather than being
                    // held by the listener.
                    SearchViewModel viewModel = activity.getViewModel();
                    // Among the arguments is a SearchResetCoroutine in mode 0, whose body empties
                    // the view model's history.
                    RequestLauncher.launch(viewModel, new AppStartupLoader(1, 1, null), new SuspendTaskLambda(viewModel, null, 9), null, null,
                            new SearchResetCoroutine(viewModel, null, 0), null, false, null, 172);
                    return;
                }
        }
    }
}
