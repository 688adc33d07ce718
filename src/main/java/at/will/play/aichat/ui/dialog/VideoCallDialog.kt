/*
 * An incoming-call popup as wide as the screen, filled from a VideoDialogInfo given through
 * setBasicInfo. onCreate loads the avatar with Coil, fills in name, origin and price, and wires
 * the answer and decline buttons. All of this, listeners included, happens only when basicInfo was
 * set before creation, otherwise the views stay unfilled and the buttons do nothing. Each button
 * ignores repeat clicks within 500 ms, dismisses the popup and passes accept or refuse to
 * dismissWith.
 */
package at.will.play.aichat.ui.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.databinding.DialogVideoCallBinding
import at.will.play.aichat.model.VideoDialogInfo
import at.will.play.aichat.utils.RoundImageView
import at.will.play.aichat.utils.ScreenUtils
import coil.imageLoader
import coil.request.ImageRequest
import com.lxj.xpopup.core.PositionPopupView
import java.util.Locale

class VideoCallDialog(context: Context) : PositionPopupView(context) {

    private lateinit var binding: DialogVideoCallBinding

    private var basicInfo: VideoDialogInfo? = null

    internal var accept: (() -> Unit)? = null

    internal var refuse: (() -> Unit)? = null

    override fun getPopupWidth(): Int {
        // The cast requires the popup to be built with an AppCompatActivity context; any other
        // Context throws ClassCastException.
        return ScreenUtils.getScreenWidth(context as AppCompatActivity)
    }

    override fun onCreate() {
        binding = DialogVideoCallBinding.bind(popupImplView)

        // The apply block runs only when basicInfo is non-null, so setBasicInfo must come before
        // the popup is created.
        basicInfo?.apply {
            // Load the avatar with the default image as placeholder and on error
            val ivAvatar: RoundImageView = binding.ivAvatar
            // Coil's context extension supplies the shared ImageLoader, and enqueue loads the
            // image asynchronously into ivAvatar.
            val imageLoader = ivAvatar.context.imageLoader
            val request = ImageRequest.Builder(ivAvatar.context)
            request.data(icon)
            request.target(ivAvatar)
            request.crossfade(true)
            request.placeholder(R.mipmap.icon_avatar_head_default)
            request.error(R.mipmap.icon_avatar_head_default)
            imageLoader.enqueue(request.build())
            binding.tvName.text = name
            binding.tvDesc.text = from
            // Free calls and cost are mutually exclusive: freeCount 2 shows the badge "2", while
            // freeCount 0 with cost 30 shows "30koin" only for a super VIP.
            binding.tvFreeCount.isVisible = freeCount > 0
            binding.ivFreeCountBackground.isVisible = freeCount > 0
            binding.tvFreeCount.text = freeCount.toString()
            binding.tvCost.isVisible = freeCount <= 0 && AiChatHelper.isSuperVip()
            // Locale.US keeps the number in ASCII digits whatever the device locale.
            binding.tvCost.text = String.format(Locale.US, "%dkoin", cost)

            binding.svAnswer.setOnClickListener(object : View.OnClickListener {
                // As on the decline button, lastClickTime belongs to this listener and changes
                // only when a click is accepted.
                var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 500L) {
                        lastClickTime = currentTimeMillis
                        dismissWith { accept?.invoke() }
                    }
                }
            })

            binding.svDecline.setOnClickListener(object : View.OnClickListener {
                var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 500L) {
                        lastClickTime = currentTimeMillis
                        dismissWith { refuse?.invoke() }
                    }
                }
            })
        }
    }

    fun setBasicInfo(basicInfo: VideoDialogInfo): VideoCallDialog {
        this.basicInfo = basicInfo
        return this
    }

    fun setAccept(accept: () -> Unit): VideoCallDialog {
        this.accept = accept
        return this
    }

    fun setRefuse(refuse: () -> Unit): VideoCallDialog {
        this.refuse = refuse
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_call
    }
}
