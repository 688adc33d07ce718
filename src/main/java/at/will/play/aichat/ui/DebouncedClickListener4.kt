package at.will.play.aichat.ui

import android.graphics.Color
import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ui.dialog.VoiceDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import tracking.EventTracker

/**
 * Opens the voice choice dialog; the picked index is passed to activity.startVoice.
 */
class DebouncedClickListener4(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            // Here the click is reported before the dialog is built, unlike the gift button.
            AiChatHelper.advertiseManager?.let {
                EventTracker.report("AiPageClick", "voice", it, "pageClick")
            }
            // Popup configuration applied to the dialog before showing
            val popupInfo = PopupInfo()
            popupInfo.a = true
            popupInfo.b = true
            popupInfo.c = true
            popupInfo.d = true
            popupInfo.e = false
            popupInfo.s = 0
            popupInfo.f = null
            popupInfo.g = false
            popupInfo.i = true
            popupInfo.j = null
            popupInfo.k = false
            popupInfo.l = true
            popupInfo.m = true
            popupInfo.n = 0
            popupInfo.o = 0
            popupInfo.p = true
            popupInfo.q = false
            popupInfo.r = false
            // Replaces the earlier n = 0; the colour wins.
            popupInfo.n = Color.parseColor("#152A3F")
            val view: BasePopupView =
                VoiceDialog(activity).setGoVoiceActivity(VoiceStartCallback(activity))
            view.popupInfo = popupInfo
            view.show()

            AiChatHelper.advertiseManager?.let {
                // Reports the dialog as shown, keyed by the activity's comicId.
                EventTracker.report("voiceChoosePageShow", activity.comicId, it, "pageShow")
            }
        }
    }
}
