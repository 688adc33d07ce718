/*
 * Wraps a single immutable integer error code.
 */
package app.auth;

public final class ErrorCode {
    public final int code;

    public ErrorCode(int code) {
        this.code = code;
    }
}
