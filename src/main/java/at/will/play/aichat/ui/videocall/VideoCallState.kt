/*
 * Screen state for the video call, holding the loaded basic info.
 */
package at.will.play.aichat.ui.videocall

import at.will.play.aichat.base.State
import at.will.play.aichat.model.VoiceVideoInfo

interface VideoCallState : State {
    data class BasicInfo(val info: VoiceVideoInfo) : VideoCallState
}
