// Stand-in for androidx.room.G_2, an R8-merged bag of static helpers from several libraries
// (not Room API). Only the members the app calls are here.
package androidx.room;

import android.annotation.SuppressLint;
import android.app.Application;

public final class G_2 {

    private G_2() {}

    /** The running Application, as a utility library's global getter returned it. */
    @SuppressLint("PrivateApi")
    public static Application m() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
