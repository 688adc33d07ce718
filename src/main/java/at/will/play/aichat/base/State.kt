/*
 * Marker type for the screen state a BaseViewModel holds and publishes.
 */
package at.will.play.aichat.base

import androidx.annotation.Keep

@Keep
interface State
