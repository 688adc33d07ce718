/*
 * Supplies, on each invoke, one of three ViewModel-related objects from a LauncherActivity, chosen
 * by kind.
 */
package app.launcher;

import com.dratedor.oversea.comic.ui.launcher.LauncherActivity;

import kotlin.jvm.functions.Function0;

public final class LauncherViewModelSupplier implements Function0 {
    public int kind;
    public LauncherActivity activity;

    public LauncherViewModelSupplier(LauncherActivity launcherActivity, int kind) {
        this.activity = launcherActivity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 3 give the default factory, 1 and 4 the ViewModelStore, and 2 plus any
        // unlisted value the default creation extras; each call reads the activity afresh and
        // caches nothing.
        switch (this.kind) {
            case 2: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            case 0: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 4: {
                return this.activity.getViewModelStore();
            }
            case 3: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
        }
    }
}
