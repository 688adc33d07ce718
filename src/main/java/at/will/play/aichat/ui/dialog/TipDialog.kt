/*
 * A centred confirm/cancel popup: the builder-style setters only store values, and the views read
 * them later. onCreate binds the layout, applies cancel visibility and wires both buttons.
 * beforeShow then copies the title and any non-empty button labels onto the views before each
 * display. So cancel visibility must be set before the popup is created, while text changes take
 * effect on the next show. Each button dismisses the popup and hands its callback to dismissWith.
 */
package at.will.play.aichat.ui.dialog

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import at.will.play.aichat.R
import at.will.play.aichat.databinding.DialogChatTipBinding
import com.lxj.xpopup.core.CenterPopupView

class TipDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogChatTipBinding

    private var title: String = ""

    private var confirmText: String = ""

    private var cancelText: String = ""

    private var cancelVisible = false

    internal var onCancelClickBlock: (() -> Unit)? = null

    private var onConfirmClickBlock: (() -> Unit)? = null

    override fun beforeShow() {
        super.beforeShow()

        // The title is always written, so an empty title clears whatever text the layout holds.
        binding.tvTitle.text = title
        // An empty label leaves the layout's default text in place instead of blanking the button.
        if (confirmText.isNotEmpty()) {
            binding.tvConfirm.text = confirmText
        }
        if (cancelText.isNotEmpty()) {
            binding.tvCancel.text = cancelText
        }
    }

    override fun onCreate() {
        // popupImplView is the inflated content of getImplLayoutId, so the binding refers to
        // dialog_chat_tip.
        binding = DialogChatTipBinding.bind(popupImplView)

        // cancelVisible is read only here, so setCancelVisible has no effect once the popup has
        // been created.
        binding.tvCancel.isVisible = cancelVisible

        binding.tvConfirm.setOnClickListener {
            dismissWith { onConfirmClickBlock?.invoke() }
        }

        // Ignores repeated clicks within 500 ms
        binding.tvCancel.setOnClickListener(object : View.OnClickListener {
            // Starting at 0 lets the first click through, and the time updates only on accepted
            // clicks: clicks at 1000, 1400 and 1600 ms give one dismissal at 1000 and a second at
            // 1600, since 600 > 500.
            var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    dismissWith { onCancelClickBlock?.invoke() }
                }
            }
        })
    }

    fun setTitle(title: String): TipDialog {
        this.title = title
        return this
    }

    fun setConfirmText(text: String): TipDialog {
        confirmText = text
        return this
    }

    fun setCancelText(text: String): TipDialog {
        cancelText = text
        return this
    }

    fun setCancelVisible(cancelVisible: Boolean): TipDialog {
        this.cancelVisible = cancelVisible
        return this
    }

    fun setCancelClickBlock(block: () -> Unit): TipDialog {
        onCancelClickBlock = block
        return this
    }

    fun setConfirmClickBlock(block: () -> Unit): TipDialog {
        onConfirmClickBlock = block
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_chat_tip
    }
}
