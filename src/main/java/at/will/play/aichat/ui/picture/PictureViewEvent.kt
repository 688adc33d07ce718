/*
 * Lists the one-shot results the view model sends to the activity: a message to show or the new
 * background.
 */
package at.will.play.aichat.ui.picture

import androidx.annotation.Keep
import at.will.play.aichat.base.Event
import at.will.play.aichat.model.SetBackground

@Keep
sealed interface PictureViewEvent : Event {

    data class ShowToast(val text: String) : PictureViewEvent

    data class SetBackgroundSuccess(val background: SetBackground) : PictureViewEvent
}
