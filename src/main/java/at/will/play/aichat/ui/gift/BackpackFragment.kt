/*
 * Shows the user's backpack gifts in a single-select list, lets them choose one gift and a
 * quantity, and sends it through GiftViewModel. initViews requests the list and configures the
 * adapter, and observeStateOrEvent replaces the models when a GiftList state arrives. Selection
 * lives on each ChatGift's isSelect and count fields: click handlers change them, then rebind the
 * row. The host starts a send through sendGiftBlock; a success event passes the result out and
 * reloads both the gift list and the user.
 */
package at.will.play.aichat.ui.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.base.BaseFragment
import at.will.play.aichat.databinding.FragmentBackpackBinding
import at.will.play.aichat.databinding.ItemGiftBinding
import at.will.play.aichat.model.ChatGift
import at.will.play.aichat.model.SendGiftResult
import coil.load
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import java.util.Locale
import toast.tip

class BackpackFragment : BaseFragment<FragmentBackpackBinding>() {

    private val giftViewModel by viewModels<GiftViewModel>()

    override fun initViews() {
        giftViewModel.sendAction(GiftAction.GetGiftList(0))
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // With no item animator, the frequent notifyItemChanged calls from count taps redraw the
        // row without a change animation.
        binding.rvGiftBackpack.itemAnimator = null
        binding.rvGiftBackpack.setup {
            addType<ChatGift>(R.layout.item_gift)
            onBind {
                val item = getModel<ChatGift>()
                val binding = getBinding<ItemGiftBinding>()
                binding.ivGift.load(item.url)
                binding.tvGiftName.text = item.title
                binding.tvGiftCoin.text = "%d coin".format(Locale.US, item.coin)
                binding.tvGiftCount.text = item.count.toString()
                // A selected row shows the count controls and svGift and hides the name; an
                // unselected row does the reverse.
                binding.llGiftCount.visibility = if (item.isSelect) View.VISIBLE else View.GONE
                binding.svGift.visibility = if (item.isSelect) View.VISIBLE else View.GONE
                binding.tvGiftName.visibility = if (!item.isSelect) View.VISIBLE else View.GONE
                binding.tvGiftBalance.text = item.num.toString()
                binding.tvGiftBalance.visibility = View.VISIBLE
            }
            // In single mode, checking one row unchecks the previous one, so this keeps isSelect
            // in step on both rows.
            onChecked { position, checked, _ ->
                val giftMessage = getModel<ChatGift>(position)
                giftMessage.isSelect = checked
                notifyItemChanged(position)
            }
            singleMode = true
            onClick(R.id.gift_item) {
                val item = getModel<ChatGift>()
                if (!item.isSelect) {
                    // Only unselected rows are checked, so tapping the current gift leaves it as
                    // it is.
                    setChecked(absoluteAdapterPosition, true)
                }
            }
            onClick(R.id.tv_gift_count_minus) {
                val item = getModel<ChatGift>()
                // Count never drops below zero; sendGiftBlock then sends nothing.
                if (item.count > 0) {
                    item.count--
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }
            onClick(R.id.tv_gift_count_plus) {
                val item = getModel<ChatGift>()
                // Count is capped at the owned amount num: with num 3 and count 3, plus does
                // nothing.
                if (item.count < item.num) {
                    item.count++
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }
        }
    }

    override fun observeStateOrEvent() {
        giftViewModel.collectState {
            if (it is GiftState.GiftList) {
                binding.rvGiftBackpack.models = it.giftList
                if (it.giftList.isNotEmpty()) {
                    // After every reload, including the one after a send, the first gift becomes
                    // the selection.
                    binding.rvGiftBackpack.bindingAdapter.setChecked(0, true)
                    binding.glGiftBackpackEmpty.visibility = View.GONE
                } else {
                    binding.glGiftBackpackEmpty.visibility = View.VISIBLE
                }
            }
        }
        giftViewModel.collectEvent {
            when (it) {
                is GiftEvent.ShowToast -> {
                    tip(it.text)
                }
                is GiftEvent.SendGiftSuccess -> {
                    // The result is handed out before the reload, so the host sees it before the
                    // list changes.
                    sendGiftResultBlock?.invoke(it.sendGiftResult)
                    // Reloading updates num for the gifts just spent and resets the selection to
                    // the first item.
                    giftViewModel.sendAction(GiftAction.GetGiftList(0))
                    giftViewModel.sendAction(GiftAction.RefreshUser)
                }
                is GiftEvent.RefreshUserSuccess -> {
                    refreshUserBlock?.invoke()
                }
            }
        }
    }

    /**
     * Set by the host and called only when a RefreshUserSuccess event arrives.
     */
    var refreshUserBlock: (() -> Unit)? = null

    /**
     * This reads the selected gift of the adapter list. Nothing is sent when the list is empty,
     * no gift is selected or that gift's count is zero.
     */
    var sendGiftBlock: (() -> Unit)? = {
        val models = binding.rvGiftBackpack.bindingAdapter.models
        if (!models.isNullOrEmpty()) {
            // Single mode allows at most one selected gift, so the first match is the selection.
            val gift = models.filterIsInstance<ChatGift>().firstOrNull { it.isSelect }
            if (gift != null && gift.count > 0) {
                giftViewModel.sendAction(GiftAction.SendGift(gift.id, gift.title, gift.count, AiChatHelper.comicId))
            }
        }
    }

    /**
     * Set by the host to receive each successful send result.
     */
    var sendGiftResultBlock: ((SendGiftResult) -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBackpackBinding {
        return FragmentBackpackBinding.inflate(inflater, container, false)
    }
}
