/*
 * Defines the single user action this screen dispatches: making a picture a comic's background.
 */
package at.will.play.aichat.ui.picture

import androidx.annotation.Keep
import at.will.play.aichat.base.Action

@Keep
sealed interface PictureViewAction : Action {

    data class SetToBackground(
        val pictureId: Int,
        val comicId: Int,
    ) : PictureViewAction
}
