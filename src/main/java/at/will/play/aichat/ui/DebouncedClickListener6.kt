/*
 * Handles the send button. Empty input shows a toast. Otherwise the message is sent when free text
 * messages remain or the user can afford it; if not, a blocking "not enough gold" tip dialog opens
 * with a recharge button. Sending goes through the view model as a SendMessage action carrying the
 * trimmed text.
 */
package at.will.play.aichat.ui

import android.content.res.Resources
import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.ui.dialog.TipDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster

class DebouncedClickListener6(
    private val interval: Long,
    private val activity: ChatActivity
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > interval) {
            lastClickTime = currentTime
            val value = activity.binding.etInput.text.toString()
            // The emptiness check runs on the raw text, and only the send path trims it.
            if (value.isNotEmpty()) {
                // Free messages take priority. Otherwise the score must be strictly greater than
                // the text cost, and a null user or null initInfo counts as 0. For example, with
                // no free messages, a score of 10 against a cost of 10 opens the tip dialog, while
                // a score of 11 sends.
                if (AiChatHelper.textFreeNum > 0 || (AiChatHelper.user?.score
                        ?: 0) > (activity.initInfo?.textConsumption ?: 0)
                ) {
                    //发送
                    activity.chatViewModel.sendAction(
                        ChatAction.SendMessage(
                            activity.comicId.toInt(),
                            value.trim(),
                            1
                        )
                    )
                } else {
                    // Popup configuration applied to the dialog before showing
                    val popupInfo = PopupInfo()
                    // This dialog cannot be closed by back or an outside tap, unlike the gift and
                    // voice dialogs.
                    popupInfo.autoDismiss = true
                    popupInfo.hasShadowBg = true
                    popupInfo.hasBlurBg = false
                    popupInfo.offsetY = 0
                    popupInfo.atView = null
                    popupInfo.navigationBarColor = 0
                    popupInfo.enableDrag = true
                    popupInfo.isCenterHorizontal = false
                    popupInfo.isDismissOnBackPressed = false
                    popupInfo.isDismissOnTouchOutside = false
                    // Only a title and confirm text are set here. No confirm action is attached in
                    // this listener.
                    val view: BasePopupView = TipDialog(activity).setTitle(
                        activity.getString(R.string.string_chat_gold_not_enough)
                    ).setConfirmText(
                        activity.getString(R.string.string_chat_recharge)
                    )
                    view.popupInfo = popupInfo
                    view.show()
                }
            } else {
                val resId = R.string.string_chat_no_input_toast
                val context = v.context
                // If the string resource is missing, the numeric resource id is shown as the toast
                // text rather than failing.
                val text: CharSequence = try {
                    context.resources.getText(resId)
                } catch (e: Resources.NotFoundException) {
                    resId.toString()
                }
                val params = ToastParams()
                params.text = text
                params.duration = 0
                // Throws if Toaster was never initialised, which crashes the click.
                Toaster.show(params)
            }
        }
    }
}
