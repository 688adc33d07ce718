/*
 * Abstracts starting an activity for a result, given an intent and a request code.
 */
package app.auth;

import android.content.Intent;

public interface ActivityLauncher {
    void startActivityForResult(Intent intent, int requestCode);
}
