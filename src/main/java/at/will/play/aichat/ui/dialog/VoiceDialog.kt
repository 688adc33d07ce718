/*
 * Shows a bottom popup where the user picks one of three voice chat modes, sees their coin
 * balance, and is sent either to the chosen mode or to a VIP or coin screen. initRV fills a
 * single-choice list and checks its first entry, and onCreate wires the user LiveData observer and
 * the click handlers. Register the callback with setGoVoiceActivity before the go button is
 * tapped, because the callback is only invoked if it has been set. VIP status decides which of the
 * two action buttons is visible.
 */
package at.will.play.aichat.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.databinding.DialogVoiceCallSelectionBinding
import at.will.play.aichat.databinding.ItemVoiceCallItemBinding
import at.will.play.aichat.ext.dp2px
import at.will.play.aichat.ext.onClick
import at.will.play.aichat.model.VoiceItem
import coil.load
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import java.util.Locale

class VoiceDialog(context: Context) : BottomPopupView(context) {

    private lateinit var binding: DialogVoiceCallSelectionBinding
    /**
     * Receives the id (3, 4 or 5) of the checked list item when the go button is used.
     */
    private var goVoiceActivity: ((Int) -> Unit)? = null

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setGoVoiceActivity(goVoiceActivity: (Int) -> Unit): VoiceDialog {
        this.goVoiceActivity = goVoiceActivity
        return this
    }

    override fun getImplLayoutId() = R.layout.dialog_voice_call_selection

    override fun onCreate() {
        binding = DialogVoiceCallSelectionBinding.bind(popupImplView)
        initRV()
        // The context is cast to AppCompatActivity to serve as the lifecycle owner, so the cast
        // throws for any other context.
        AiChatHelper.userLiveData.observe(context as AppCompatActivity) {
            // A null user gives the text "null", because toString is called on the nullable score.
            binding.tvVoiceCoinBalance.text = it?.score.toString()
            binding.tvGoVoice.visibility = if (AiChatHelper.isVip()) View.VISIBLE else View.GONE
            binding.tvBecomeVip.visibility = if (AiChatHelper.isVip().not()) View.VISIBLE else View.GONE
        }
        binding.tvVoiceCoin.onClick {
            AiChatHelper.goToGoldActivity?.invoke(activity)
        }
        binding.ivVoiceCoin.onClick {
            AiChatHelper.goToGoldActivity?.invoke(activity)
        }
        // Also applied directly, so the correct button shows without waiting for the observer.
        binding.tvGoVoice.visibility = if (AiChatHelper.isVip()) View.VISIBLE else View.GONE
        binding.tvBecomeVip.visibility = if (AiChatHelper.isVip().not()) View.VISIBLE else View.GONE
        binding.tvGoVoice.onClick {
            // The checked item is read after the dismiss finishes, and if nothing is checked no
            // callback runs.
            dismissWith {
                val checkedModels = binding.rvVoiceList.bindingAdapter.getCheckedModels<VoiceItem>()
                if (checkedModels.isNotEmpty()) {
                    goVoiceActivity?.invoke(checkedModels[0].id)
                }
            }
        }
        binding.tvBecomeVip.onClick {
            // An analytics event is sent before navigating to the VIP screen.
            AiChatHelper.advertiseManager?.invoke("pageClick", mapOf("voiceChoosePageClick" to "vip"))
            AiChatHelper.goToVipActivity?.invoke(activity, "voice")
        }
    }

    private fun initRV() {
        // Removing the animator stops notifyItemChanged from animating the row on each selection
        // change.
        binding.rvVoiceList.itemAnimator = null
        binding.rvVoiceList.setup {
            addType<VoiceItem>(R.layout.item_voice_call_item)
            onBind {
                getBinding<ItemVoiceCallItemBinding>().apply {
                    ivVoiceCallItem.load(getModel<VoiceItem>().icon)
                    tvVoiceCallItem.text = getModel<VoiceItem>().name
                    // The cost tag is shown only to VIPs who have no free uses of this kind left
                    val hideCost = when (getModel<VoiceItem>().id) {
                        // Example: a VIP with accompanyFreeNum 0 gets hideCost false, so the cost
                        // tag shows, while any non-VIP never sees it.
                        3 -> AiChatHelper.accompanyFreeNum > 0 || AiChatHelper.isVip().not()
                        4 -> AiChatHelper.sleepFreeNum > 0 || AiChatHelper.isVip().not()
                        5 -> AiChatHelper.loveFreeNum > 0 || AiChatHelper.isVip().not()
                        else -> true
                    }
                    tvGiftSpend.visibility = if (hideCost) View.GONE else View.VISIBLE
                    // Locale.US keeps the digits in a fixed format, so a cost of 10 reads
                    // "10koin".
                    tvGiftSpend.text = "%dkoin".format(Locale.US, getModel<VoiceItem>().cost)
                    // The stroke colour comes from the model's selected flag and is redrawn on
                    // every bind.
                    itemVoiceCallItemRoot.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(if (getModel<VoiceItem>().selected) "#FFD14A" else "#849AB2"))
                        .setStrokeWidth(2.dp2px().toInt())
                        .intoBackground()
                }
            }
            // Keeps the model's selected flag in line with the adapter's check state and rebinds
            // the row so its stroke repaints.
            onChecked { position, isChecked, _ ->
                getModel<VoiceItem>(position).selected = isChecked
                notifyItemChanged(position)
            }
            // In single mode, checking a row unchecks the previous one, which also reaches
            // onChecked with false.
            singleMode = true
            onClick(R.id.item_voice_call_item_root) {
                // Tapping the already selected row does nothing, so the user cannot leave the list
                // with nothing checked.
                if(getModel<VoiceItem>().selected.not()) {
                    setChecked(absoluteAdapterPosition, true)
                }
            }
        }.models = listOf(
            VoiceItem(
                id = 3,
                name = context.getString(R.string.string_chat_accompany),
                icon = R.mipmap.image_chat_accompany,
                cost = AiChatHelper.accompanyConsumption,
                selected = false
            ),
            VoiceItem(
                id = 4,
                name = context.getString(R.string.string_chat_sleep),
                icon = R.mipmap.image_chat_sleep,
                cost = AiChatHelper.sleepConsumption,
                selected = false
            ),
            VoiceItem(
                id = 5,
                name = context.getString(R.string.string_chat_love_title),
                icon = R.mipmap.image_chat_love,
                cost = AiChatHelper.loveConsumption,
                selected = false
            )
        )
        // This runs after the models are set, so position 0 (id 3) exists and starts checked.
        binding.rvVoiceList.bindingAdapter.let {
            it.setChecked(0, true)
        }
    }
}
