/*
 * Handles a click by opening the gift dialog. The dialog can be dismissed by back or by an outside
 * tap, and can be dragged. A successful gift is routed back through SendGiftCallback into the chat
 * view model. The gift page click is reported after the dialog is shown.
 */
package at.will.play.aichat.ui

import android.graphics.Color
import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ui.dialog.GiftDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import tracking.EventTracker

class DebouncedClickListener3(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            // Popup configuration applied to the dialog before showing
            val popupInfo = PopupInfo()
            popupInfo.isDismissOnBackPressed = true
            popupInfo.isDismissOnTouchOutside = true
            popupInfo.autoDismiss = true
            popupInfo.hasShadowBg = true
            popupInfo.hasBlurBg = false
            popupInfo.offsetY = 0
            popupInfo.atView = null
            // This zero is overwritten by the dark colour a few lines below, and the later
            // assignment is the one the dialog receives.
            popupInfo.navigationBarColor = 0
            popupInfo.enableDrag = true
            popupInfo.isCenterHorizontal = false
            popupInfo.navigationBarColor = Color.parseColor("#152A3F")
            // When a gift succeeds, the dialog calls SendGiftCallback, which turns the result into
            // a SendGiftSuccess action for the activity's view model.
            val view: BasePopupView =
                GiftDialog(activity).setSendGiftSuccess(SendGiftCallback(activity))
            view.popupInfo = popupInfo
            view.show()

            // Tracking is skipped entirely when no advertise manager is set. The dialog still
            // opens in that case.
            AiChatHelper.advertiseManager?.let {
                EventTracker.report("AiPageClick", "gift", it, "pageClick")
            }
        }
    }
}
