/*
 * Shows a selectable gift list and sends the chosen gift, with a chosen count, through
 * GiftViewModel. initViews requests the gift list and sets up the list adapter.
 * observeStateOrEvent fills the list from GiftList state, checks the first gift and reacts to
 * view-model events. A host triggers a send through sendGiftBlock; success invokes
 * sendGiftResultBlock and then asks the view model to refresh the user, whose success invokes
 * refreshUserBlock.
 */
package at.will.play.aichat.ui.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.base.BaseFragment
import at.will.play.aichat.databinding.FragmentGiftBinding
import at.will.play.aichat.databinding.ItemGiftBinding
import at.will.play.aichat.model.ChatGift
import at.will.play.aichat.model.SendGiftResult
import coil.load
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import java.util.Locale
import toast.tip

class GiftFragment : BaseFragment<FragmentGiftBinding>() {

    private val giftViewModel: GiftViewModel by viewModels()

    /**
     * Called on RefreshUserSuccess, which only follows the RefreshUser request made after a
     * successful send.
     */
    var refreshUserBlock: (() -> Unit)? = null

    override fun initViews() {
        giftViewModel.sendAction(GiftAction.GetGiftList(1))
        initRecyclerView()
        binding.tvGiftTip.startScroll()
    }

    private fun initRecyclerView() {
        // With no animator, the frequent notifyItemChanged calls on selection and count changes
        // redraw rows without a change animation.
        binding.rvGift.itemAnimator = null
        binding.rvGift.setup {
            addType<ChatGift>(R.layout.item_gift)
            onBind {
                val gift = getModel<ChatGift>()
                getBinding<ItemGiftBinding>().run {
                    ivGift.load(gift.url)
                    tvGiftName.text = gift.title
                    tvGiftCoin.text = String.format(Locale.US, "%d coin", gift.coin)
                    tvGiftCount.text = gift.count.toString()
                    // A selected row shows the count controls and svGift and hides the name; other
                    // rows show only the name.
                    llGiftCount.isVisible = gift.isSelect
                    svGift.isVisible = gift.isSelect
                    tvGiftName.isVisible = !gift.isSelect
                    tvGiftSpend.text = String.format(
                        Locale.US,
                        getString(R.string.string_chat_intimacy_count2),
                        gift.intimacy
                    )
                    tvGiftSpend.isVisible = true
                }
            }
            // Copies the adapter's checked state into isSelect and rebinds the row, so onBind's
            // visibility toggles follow the selection.
            onChecked { position, isChecked, _ ->
                getModel<ChatGift>(position).isSelect = isChecked
                notifyItemChanged(position)
            }
            // At most one gift can be checked, so sendGiftBlock can read the single checked model
            // at index 0.
            singleMode = true
            onClick(R.id.gift_item) {
                // Only an unselected row is checked; tapping the selected row leaves it selected.
                if (!getModel<ChatGift>().isSelect) {
                    setChecked(absoluteAdapterPosition, true)
                }
            }
            onClick(R.id.tv_gift_count_minus) {
                val gift = getModel<ChatGift>()
                // Counts stay within 1..100. For example, minus at 1 does nothing, and plus at 100
                // does nothing.
                if (gift.count > 1) {
                    gift.count -= 1
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }
            onClick(R.id.tv_gift_count_plus) {
                val gift = getModel<ChatGift>()
                if (gift.count < 100) {
                    gift.count += 1
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }
        }
    }

    override fun observeStateOrEvent() {
        giftViewModel.collectState { state ->
            if (state is GiftState.GiftList) {
                binding.rvGift.models = state.giftList
                // An empty list skips setChecked(0), since there is no position 0 to check.
                if (state.giftList.isNotEmpty()) {
                    // Select the first gift by default
                    binding.rvGift.bindingAdapter.setChecked(0, true)
                }
            }
        }
        giftViewModel.collectEvent { event ->
            when (event) {
                is GiftEvent.ShowToast -> tip(event.text)
                is GiftEvent.SendGiftSuccess -> {
                    // The result goes to the host first; the user refresh request follows it.
                    sendGiftResultBlock?.invoke(event.sendGiftResult)
                    giftViewModel.sendAction(GiftAction.RefreshUser)
                }
                is GiftEvent.RefreshUserSuccess -> refreshUserBlock?.invoke()
            }
        }
    }

    var sendGiftResultBlock: ((SendGiftResult) -> Unit)? = null

    // Sends the currently selected gift with its chosen count
    var sendGiftBlock: (() -> Unit)? = {
        if (!binding.rvGift.bindingAdapter.models.isNullOrEmpty()) {
            // Index 0 is the one checked gift, which is set by default when a non-empty list
            // loads.
            val chatGift = binding.rvGift.bindingAdapter.getCheckedModels<ChatGift>()[0]
            if (chatGift.count > 0) {
                giftViewModel.sendAction(
                    GiftAction.SendGift(
                        chatGift.id,
                        chatGift.title,
                        chatGift.count,
                        AiChatHelper.comicId
                    )
                )
            }
        }
    }

    /**
     * attachToParent is false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGiftBinding {
        return FragmentGiftBinding.inflate(inflater, container, false)
    }
}
