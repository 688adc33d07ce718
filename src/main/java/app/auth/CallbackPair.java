/*
 * Pairs a result listener with the feature entry point it belongs to; both fields are fixed once
 * constructed.
 */
package app.auth;

public final class CallbackPair {

    public final HiltEntryPoint feature;
    public final ResultListener listener;

    public CallbackPair(ResultListener listener, HiltEntryPoint hiltEntryPoint) {
        this.listener = listener;
        this.feature = hiltEntryPoint;
    }
}
