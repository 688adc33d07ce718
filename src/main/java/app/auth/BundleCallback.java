/*
 * Receives a result bundle together with its fragment target.
 */
package app.auth;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle bundle, platform.ComicFragmentTarget comicFragmentTarget);
}
