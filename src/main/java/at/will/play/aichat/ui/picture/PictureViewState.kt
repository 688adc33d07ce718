/*
 * This state type is empty because the screen communicates only through events.
 */
package at.will.play.aichat.ui.picture

import androidx.annotation.Keep
import at.will.play.aichat.base.State

@Keep
sealed interface PictureViewState : State
