/*
 * Zero means the width has not been worked out yet.
 */
package screen

/**
 * The window width ExitRetentionPopup sizes itself by, worked out once (0 until then).
 */
object TaskCancelHandler {
    @JvmStatic
    var cachedWidth: Int = 0
}
