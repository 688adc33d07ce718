/*
 * Marker type for one-off events a BaseViewModel emits to its views.
 */
package at.will.play.aichat.base

import androidx.annotation.Keep

@Keep
interface Event
