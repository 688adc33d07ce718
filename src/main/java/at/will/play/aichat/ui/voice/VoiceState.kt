/*
 * States the voice screen renders: the basic info, or the list of voice strings.
 */
package at.will.play.aichat.ui.voice

import at.will.play.aichat.base.State
import at.will.play.aichat.model.VoiceVideoInfo

internal sealed interface VoiceState : State {
    data class BasicInfo(val info: VoiceVideoInfo) : VoiceState

    data class VoiceList(val voice: List<String>) : VoiceState
}
