package at.will.play.aichat.ui

import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.model.VideoDialogInfo
import at.will.play.aichat.ui.dialog.VideoCallDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import tracking.EventTracker

/**
 * Opens the video call dialog; differs from the others with a and b false, q true, p false and s
 * 12.
 */
class DebouncedClickListener5(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            AiChatHelper.advertiseManager?.let {
                EventTracker.report("AiPageClick", "video", it, "pageClick")
            }
            // Popup configuration applied to the dialog before showing
            val popupInfo = PopupInfo()
            popupInfo.c = true
            popupInfo.d = true
            popupInfo.e = false
            popupInfo.f = null
            popupInfo.g = false
            popupInfo.i = true
            popupInfo.j = null
            popupInfo.k = false
            popupInfo.l = true
            popupInfo.m = true
            popupInfo.n = 0
            popupInfo.o = 0
            popupInfo.r = false
            popupInfo.s = 12
            popupInfo.a = false
            popupInfo.b = false
            popupInfo.q = true
            popupInfo.p = false
            // Missing init info falls back to empty strings and a cost of 0, so the dialog still
            // opens before init data arrives.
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

            // Unlike the other buttons, this page show goes straight to advertiseManager instead
            // of EventTracker, keyed by AiChatHelper.comicId.
            AiChatHelper.advertiseManager?.invoke(
                "pageShow",
                mapOf("videoChoosePageShow" to AiChatHelper.comicId)
            )
        }
    }
}
