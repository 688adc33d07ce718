/*
 * Passes the index chosen in the voice dialog straight to activity.startVoice.
 */
package at.will.play.aichat.ui

internal class VoiceStartCallback(private val activity: ChatActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.startVoice(index)
    }
}
