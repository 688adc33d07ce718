/*
 * Marker type for the inputs a BaseViewModel reduces; @Keep stops shrinking from removing it.
 */
package at.will.play.aichat.base

import androidx.annotation.Keep

@Keep
interface Action
