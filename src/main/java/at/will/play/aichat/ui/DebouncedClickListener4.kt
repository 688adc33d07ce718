/*
 * Handles a click by reporting a voice page click, then opening the voice choice dialog with the
 * same popup settings as the gift listener. The index the user picks is passed through
 * VoiceStartCallback to activity.startVoice. Once the dialog is shown, a page-show event carrying
 * the activity's comicId is also reported.
 */
package at.will.play.aichat.ui

import android.graphics.Color
import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ui.dialog.VoiceDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import tracking.EventTracker

class DebouncedClickListener4(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            // Unlike the gift listener, the click is reported before the dialog is built, so it is
            // logged even if building the dialog fails.
            AiChatHelper.advertiseManager?.let {
                EventTracker.report("AiPageClick", "voice", it, "pageClick")
            }
            // Popup configuration applied to the dialog before showing
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnBackPressed = true
            popupInfo.isDismissOnTouchOutside = true
            popupInfo.autoDismiss = true
            popupInfo.hasShadowBg = true
            popupInfo.hasBlurBg = false
            popupInfo.offsetY = 0
            popupInfo.atView = null
            // This zero is replaced by the colour set at the end of this block.
            popupInfo.navigationBarColor = 0
            popupInfo.enableDrag = true
            popupInfo.isCenterHorizontal = false
            popupInfo.navigationBarColor = Color.parseColor("#152A3F")
            val view: BasePopupView =
                VoiceDialog(activity).setGoVoiceActivity(VoiceStartCallback(activity))
            view.popupInfo = popupInfo
            view.show()

            AiChatHelper.advertiseManager?.let {
                // The second event reports the choice page as shown. It uses comicId as its value
                // where the click event used a fixed label.
                EventTracker.report("voiceChoosePageShow", activity.comicId, it, "pageShow")
            }
        }
    }
}
