package at.will.play.aichat.ui

import androidx.annotation.Keep
import at.will.play.aichat.base.State
import at.will.play.aichat.model.InitInfo

@Keep
sealed interface ChatState : State {

    /** The character's info, prices and free uses, loaded by ChatAction.Init. */
    data class Init(val roleInfo: InitInfo) : ChatState

    /** The total intimacy with the character after a reply or a gift. */
    data class IntimacyChange(val intimacy: Int) : ChatState
}
