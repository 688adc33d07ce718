/*
 * Receives an auth outcome, either as a fragment target or as JSON.
 */
package app.auth;

import org.json.JSONObject;

public interface AuthCallback {
    void onTokenReceived(platform.ComicFragmentTarget comicFragmentTarget);

    void onJsonResponse(JSONObject json);
}
