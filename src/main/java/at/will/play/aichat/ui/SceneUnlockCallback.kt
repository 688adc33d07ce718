/*
 * Invoking it sends an UnlockScene action to the activity's view model, using AiChatHelper.comicId
 * and the captured scene's id.
 */
package at.will.play.aichat.ui

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.model.Scene

internal class SceneUnlockCallback(private val activity: ChatActivity, private val scene: Scene) :
    () -> Unit {
    override fun invoke() {
        sendUnlock()
    }

    fun sendUnlock() {
        activity.chatViewModel.sendAction(ChatAction.UnlockScene(AiChatHelper.comicId, scene.id))
    }
}
