/*
 * One-off voice-screen events; the only one carries toast text.
 */
package at.will.play.aichat.ui.voice

import at.will.play.aichat.base.Event

internal sealed interface VoiceEvent : Event {
    data class ShowToast(val text: String) : VoiceEvent
}
