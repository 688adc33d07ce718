/*
 * Null until the Application stores its launcher class here.
 */
package registry

/** Where the Application records its launcher screen, for code that must restart the app's entry. */
object LauncherRegistry {
    @JvmStatic
    var launcherActivityClass: Class<*>? = null
}
