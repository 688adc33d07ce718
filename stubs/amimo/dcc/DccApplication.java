// Stand-in for amimo.dcc.DccApplication, the loader of a dex-to-C protector (not served anywhere):
// the real one loads the native library that holds the bodies of the app's "native" methods. Those
// bodies are written in Java/Kotlin here, so there is nothing to load.
package amimo.dcc;

public final class DccApplication {

    private DccApplication() {}

    /** Called from App's static block; loads nothing. */
    public static void initDcc() {
    }
}
