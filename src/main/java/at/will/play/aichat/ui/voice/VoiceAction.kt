/*
 * Voice-screen requests; each passes comicId and type unchanged to the repository.
 */
package at.will.play.aichat.ui.voice

import at.will.play.aichat.base.Action

internal sealed interface VoiceAction : Action {
    data class GetBasicInfo(val comicId: Int, val type: Int) : VoiceAction

    data class GetVoiceList(val comicId: Int, val type: Int) : VoiceAction
}
