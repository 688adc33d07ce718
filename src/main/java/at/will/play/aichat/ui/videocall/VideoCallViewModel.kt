/*
 * Drives a video-call chat screen: actions load basic info or send user text through the
 * repository, and results go out as states, events and a shared message list of SendText and
 * ReceiveText items in arrival order.
 */
package at.will.play.aichat.ui.videocall

import at.will.play.aichat.api.ApiException
import at.will.play.aichat.base.BaseViewModel
import at.will.play.aichat.model.ReceiveText
import at.will.play.aichat.model.SendText

internal class VideoCallViewModel : BaseViewModel<VideoCallAction, VideoCallState, VideoCallEvent>() {
    private val videoCallRepo = VideoCallRepo()
    private val mutableMessageList = mutableListOf<Any>()
    /**
     * Same list object, read-only, so readers see later additions.
     */
    val messageList: List<Any> = mutableMessageList

    override suspend fun handleAction(action: VideoCallAction) {
        when (action) {
            is VideoCallAction.GetBasicInfo -> {
                videoCallRepo.getBasicInfo(action.comicId, action.type)?.let { info ->
                    sendState(VideoCallState.BasicInfo(info))
                    // An empty opening remark adds nothing to the list.
                    if (info.openRemark.isNotEmpty()) {
                        val message = ReceiveText(info.openRemark)
                        mutableMessageList.add(message)
                    }
                }
            }

            is VideoCallAction.SendMessage -> {
                val message = SendText(action.content)
                mutableMessageList.add(message)
                // Fires once the user's text is in the list, before the reply returns; a null or
                // empty reply adds nothing more.
                sendEvent(VideoCallEvent.SendMessage)
                videoCallRepo.chat(action.comicId, action.content, action.type)?.let { message ->
                    if (message.replyContent.isNotEmpty()) {
                        val receiveMessage = ReceiveText(message.replyContent)
                        mutableMessageList.add(receiveMessage)
                        sendEvent(VideoCallEvent.ReceiveMessage(message.replyContent))
                    }
                }
            }
        }
    }

    override suspend fun handleError(action: VideoCallAction, e1: Exception) {
        if (e1 is ApiException) {
            // Only ApiException yields a toast; other exceptions end here without any event.
            val msg = e1.msg.ifEmpty { "unknown error" }
            sendEvent(VideoCallEvent.ShowToast(msg))
        }
    }
}
