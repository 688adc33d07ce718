/*
 * Wraps a cause in an unchecked RuntimeException; fail never returns normally.
 */
package unnamed;

/** Throws for input that cannot be read. */
public final class Failures {

    private Failures() {
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
