/*
 * A no-argument supplier that returns one of the main activity's view model pieces, picked by
 * kind. For kinds 0 to 16, the remainder of kind divided by three decides: 0 gives the default
 * view model factory, 1 the view model store and 2 the default creation extras. Kind 7, for
 * example, leaves a remainder of 1 and returns the store. Any other kind, negative ones included,
 * returns the creation extras.
 */
package app.activity;

import com.dratedor.oversea.comic.ui.home.MainActivity;
import kotlin.jvm.functions.Function0;

public final class ViewModelProviderSource implements Function0 {
    public int kind;
    public MainActivity activity;

    public ViewModelProviderSource(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Each value is read from the activity at call time rather than cached, so later calls see
        // whatever the activity returns then.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            case 5:
                return this.activity.getDefaultViewModelCreationExtras();
            case 6:
                return this.activity.getDefaultViewModelProviderFactory();
            case 7:
                return this.activity.getViewModelStore();
            case 8:
                return this.activity.getDefaultViewModelCreationExtras();
            case 9:
                return this.activity.getDefaultViewModelProviderFactory();
            case 10:
                return this.activity.getViewModelStore();
            case 11:
                return this.activity.getDefaultViewModelCreationExtras();
            case 12:
                return this.activity.getDefaultViewModelProviderFactory();
            case 13:
                return this.activity.getViewModelStore();
            case 14:
                return this.activity.getDefaultViewModelCreationExtras();
            case 15:
                return this.activity.getDefaultViewModelProviderFactory();
            case 16:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
