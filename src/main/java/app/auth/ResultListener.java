/*
 * Receives a completion carrying a single boolean outcome.
 */
package app.auth;

public interface ResultListener {
    void onComplete(boolean z);
}
