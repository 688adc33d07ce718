/*
 * A process-wide int, 0 until start-up sets it; Java reads it statically.
 */
package poster

/** A start-up flag the Application sets to 1. */
object Poster {
    @JvmStatic
    var update: Int = 0
}
