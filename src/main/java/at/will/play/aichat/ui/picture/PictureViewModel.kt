/*
 * Runs picture actions against the repository and reports back through events. A non-null result
 * becomes SetBackgroundSuccess, and a null one sends nothing.
 */
package at.will.play.aichat.ui.picture

import at.will.play.aichat.api.ApiException
import at.will.play.aichat.base.BaseViewModel

class PictureViewModel : BaseViewModel<PictureViewAction, PictureViewState, PictureViewEvent>() {

    private val pictureRepository = PictureRepository()

    override suspend fun handleAction(action: PictureViewAction) {
        when (action) {
            is PictureViewAction.SetToBackground -> {
                pictureRepository.setToBackground(
                    pictureId = action.pictureId,
                    comicId = action.comicId,
                )?.also {
                    sendEvent(PictureViewEvent.SetBackgroundSuccess(it))
                }
            }
        }
    }

    /**
     * Only an ApiException produces an event. An empty message is replaced with a fixed fallback
     * text so the toast is never blank.
     */
    override suspend fun handleError(action: PictureViewAction, e: Exception) {
        when (e) {
            is ApiException -> {
                sendEvent(PictureViewEvent.ShowToast(e.msg.ifEmpty { "unknown error" }))
            }
        }
    }
}
