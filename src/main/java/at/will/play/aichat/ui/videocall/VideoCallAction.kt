/*
 * Intents for the video call screen: load basic info, or send a message.
 */
package at.will.play.aichat.ui.videocall

import at.will.play.aichat.base.Action

interface VideoCallAction : Action {
    data class GetBasicInfo(val comicId: Int, val type: Int) : VideoCallAction
    data class SendMessage(val comicId: Int, val content: String, val type: Int) : VideoCallAction
}
