/*
 * Holds a main activity reference behind the activity handler and observer interfaces, adding no
 * methods beyond its constructor.
 */
package app.activity;

import com.dratedor.oversea.comic.ui.home.MainActivity;

import listeners.ActivityHandler;
import listeners.ActivityObserver;

public final class MainActivityBinder implements ActivityHandler, ActivityObserver {
    public MainActivity activity;

    public MainActivityBinder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
