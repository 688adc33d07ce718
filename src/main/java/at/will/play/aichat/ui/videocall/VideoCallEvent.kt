/*
 * One-off events for the video call screen: a toast, a received reply, or a send notice.
 */
package at.will.play.aichat.ui.videocall

import at.will.play.aichat.base.Event

interface VideoCallEvent : Event {

    data class ShowToast(val text: String) : VideoCallEvent
    data class ReceiveMessage(val text: String) : VideoCallEvent
    object SendMessage : VideoCallEvent

}
