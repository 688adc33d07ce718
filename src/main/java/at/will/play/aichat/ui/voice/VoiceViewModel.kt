/*
 * Handles voice-screen actions by calling the repository and emitting one state per non-null
 * result; a null result emits nothing.
 */
package at.will.play.aichat.ui.voice

import at.will.play.aichat.api.ApiException
import at.will.play.aichat.base.BaseViewModel

internal class VoiceViewModel : BaseViewModel<VoiceAction, VoiceState, VoiceEvent>() {
    private val voiceRepo = VoiceRepo()

    override suspend fun handleAction(action: VoiceAction) {
        when (action) {
            is VoiceAction.GetBasicInfo -> {
                voiceRepo.getBasicInfo(action.comicId, action.type)?.let { info ->
                    sendState(VoiceState.BasicInfo(info))
                }
            }

            is VoiceAction.GetVoiceList -> {
                // A null list sends no state, but an empty list is still sent.
                voiceRepo.getVoice(action.comicId, action.type)?.let { list ->
                    sendState(VoiceState.VoiceList(list))
                }
            }
        }
    }

    override suspend fun handleError(action: VoiceAction, e1: Exception) {
        if (e1 is ApiException) {
            // Only ApiException produces a toast, with a fixed text when its message is empty;
            // other exceptions emit nothing here.
            val msg = e1.msg.ifEmpty { "unknown error" }
            sendEvent(VoiceEvent.ShowToast(msg))
        }
    }
}
