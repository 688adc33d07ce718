package app.activity;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.ui.home.MainActivity;

public abstract class ShortcutHelper {
    /** The shortcut's id, and the value of the main screen's "shortcut" extra it opens with. */
    public static final String RANKING = "ranking";

    public static void ensureInitialized() {
    }

    /**
     * The launcher shortcut (long press on the app icon): it opens the main screen on its rank tab.
     */
    public static ShortcutInfo.Builder a(MainActivity mainActivity) {
        Intent intent = new Intent(mainActivity, MainActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("shortcut", RANKING)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        String label = mainActivity.getString(R.string.main_tab_rank);
        return new ShortcutInfo.Builder(mainActivity, RANKING)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(mainActivity, android.R.drawable.ic_menu_sort_by_size))
                .setIntent(intent);
    }
}
