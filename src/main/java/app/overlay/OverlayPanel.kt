/*
 * Requires only one thing of implementers: close takes the panel away.
 */
package app.overlay

/** A panel shown over a screen that its close button takes away. */
interface OverlayPanel {
    fun close()
}
