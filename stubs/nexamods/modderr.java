// Stand-in for nexamods.modderr, an Application superclass that a repackager injected into the
// app's build (it is no part of the app or of any served library): a plain Application.
package nexamods;

import android.app.Application;

public class modderr extends Application {

    /** The repackager's constructor; the value carries nothing. */
    public modderr(int unused) {
        super();
    }
}
