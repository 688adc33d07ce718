/*
 * Closed set of chat events, each an Event; some carry a refresh flag, picture or scene lists, or
 * toast text, and sealing lets a when over them be exhaustive.
 */
package at.will.play.aichat.ui

import androidx.annotation.Keep
import at.will.play.aichat.base.Event
import at.will.play.aichat.model.Scene
import at.will.play.aichat.model.SecretPicture

@Keep
sealed interface ChatEvent : Event {

    /**
     * The flag is false when the argument is omitted.
     */
    data class RefreshUser(val needRefreshBasicInfo: Boolean = false) : ChatEvent

    object TextFreeEnd : ChatEvent

    object SendMessage : ChatEvent

    object ReceiveMessage : ChatEvent

    data class PictureList(val pictureList: List<SecretPicture> = emptyList()) : ChatEvent

    data class SceneList(val sceneList: List<Scene> = emptyList()) : ChatEvent

    object UnlockScene : ChatEvent

    data class ShowToast(val text: String) : ChatEvent

}
