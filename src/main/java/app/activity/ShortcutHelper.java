package app.activity;

import android.content.pm.ShortcutInfo;

import com.dratedor.oversea.comic.ui.home.MainActivity;

public abstract class ShortcutHelper {
    public static void ensureInitialized() {
    }

    /**
     * Native method; the main activity is passed to the native code.
     */
    public static native ShortcutInfo.Builder a(MainActivity mainActivity);
}
