/*
 * Handles a click by reporting a video page click, then opening the video call dialog. The dialog
 * is filled from the activity's init info and the free video count. Accept and refuse go to
 * VideoAcceptCallback and VideoRefuseCallback, which either start video, show the SVIP-only
 * dialog, or send VideoRefuse. The page-show event is then passed straight to the advertise
 * manager rather than through EventTracker.
 */
package at.will.play.aichat.ui

import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.model.VideoDialogInfo
import at.will.play.aichat.ui.dialog.VideoCallDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import tracking.EventTracker

/**
 * Opens the video call dialog; differs from the others: not dismissed by back or
 * outside taps, centred, not draggable, 12 px down.
 */
class DebouncedClickListener5(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Same strict-interval debounce as the other listeners. The first click always passes.
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            AiChatHelper.advertiseManager?.let {
                EventTracker.report("AiPageClick", "video", it, "pageClick")
            }
            // Popup configuration applied to the dialog before showing
            val popupInfo = PopupInfo()
            popupInfo.autoDismiss = true
            popupInfo.hasShadowBg = true
            popupInfo.hasBlurBg = false
            popupInfo.atView = null
            // Unlike the gift and voice listeners, this value is not replaced later, so the
            // navigation bar colour stays 0.
            popupInfo.navigationBarColor = 0
            popupInfo.offsetY = 12
            popupInfo.isDismissOnBackPressed = false
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isCenterHorizontal = true
            popupInfo.enableDrag = false
            // A missing initInfo or missing fields become empty strings and a consumption of 0, so
            // the dialog always gets non-null values. The free count comes from AiChatHelper, not
            // from initInfo.
            val view: BasePopupView = VideoCallDialog(activity).setBasicInfo(
                VideoDialogInfo(
                    activity.initInfo?.femaleLeadName.orEmpty(),
                    activity.initInfo?.comicName.orEmpty(),
                    activity.initInfo?.femaleLeadAvatar.orEmpty(),
                    activity.initInfo?.videoConsumption ?: 0,
                    AiChatHelper.videoFreeNum
                )
            ).setAccept(VideoAcceptCallback(activity))
                .setRefuse(VideoRefuseCallback(activity))
            view.popupInfo = popupInfo
            view.show()

            // The manager is called as a function with an event type and a map. The key is
            // AiChatHelper.comicId, not activity.comicId as in the other listeners.
            AiChatHelper.advertiseManager?.invoke(
                "pageShow",
                mapOf("videoChoosePageShow" to AiChatHelper.comicId)
            )
        }
    }
}
