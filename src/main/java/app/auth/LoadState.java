/*
 * The four stages of a load: not started, loading, then success or error.
 */
package app.auth;

public enum LoadState {
    NOT_LOADED,
    LOADING,
    SUCCESS,
    ERROR;

    private LoadState() {
    }
}
