/*
 * Requires only one thing of implementers: close takes the overlay away.
 */
package app.overlay

/** An overlay shown over a screen that its close button takes away. */
interface OverlayController {
    fun close()
}
