/*
 * Shows a bottom popup where the user picks a gift from one of two pager pages, one for gifts and
 * one for the backpack, sends it, and sees a short animation for it. onCreate binds the layout
 * named by getImplLayoutId, wires both fragments' result and refresh blocks into the dialog, and
 * builds the pager, tabs and click handlers. The send button calls the send block of whichever
 * page currentPage names. Each fragment reports a sent gift back through its result block, which
 * calls the caller's callback and then the animation chain in the companion object.
 */
package at.will.play.aichat.ui.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.R
import at.will.play.aichat.databinding.DialogGiftBinding
import at.will.play.aichat.model.SendGiftResult
import at.will.play.aichat.ui.gift.BackpackFragment
import at.will.play.aichat.ui.gift.GiftFragment

import coil.load

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView

import java.util.Locale

class GiftDialog(context: Context) : BottomPopupView(context) {
    private lateinit var binding: DialogGiftBinding
    private var sendGiftSuccess: ((SendGiftResult) -> Unit)? = null
    /**
     * Set only by the pager's page callback (0 or 1), and read by the send button to pick which
     * fragment sends.
     */
    internal var currentPage: Int = 0
    /**
     * Backs the pager adapter: index 0 is the gift page and 1 the backpack page, in the order
     * onCreate adds them.
     */
    private val fragments = mutableListOf<Fragment>()

    private val giftFragment by lazy { GiftFragment() }
    private val backpackFragment by lazy { BackpackFragment() }

    override fun getImplLayoutId(): Int = R.layout.dialog_gift

    /**
     * Loads the gift image, with a rose icon if loading fails, and sets the count label. It then
     * starts the slide-in after a post, so the view's width is measured before it is used as the
     * slide distance.
     */
    private fun playGiftAnime(result: SendGiftResult) {
        binding.ivGift.load(result.giftImg) {
            error(R.mipmap.icon_gift_rose)
        }
        // Locale.US keeps the digits Western whatever the device locale, e.g. num 3 gives "x3".
        binding.tvGiftCount.text = String.format(Locale.US, "x%d", result.num)
        // Chain: slide in, fade out after a delay, then slide back out
        binding.slAnimeView.post { slideInAnime(this) }
    }

    override fun onCreate() {
        binding = DialogGiftBinding.bind(popupImplView)
        // The cast needs the popup's context to be an AppCompatActivity, and the observer stays
        // registered for that activity's lifecycle, not the popup's.
        AiChatHelper.userLiveData.observe(context as AppCompatActivity) {
            binding.tvGiftCoinBalance.text = it?.score.toString()
        }
        // Both fragments share this flow: the outside callback runs first, then the local
        // animation.
        giftFragment.sendGiftResultBlock = {
            sendGiftSuccess?.invoke(it)
            playGiftAnime(it)
        }
        giftFragment.refreshUserBlock = {
            binding.tvGiftCoinBalance.text = AiChatHelper.user?.score.toString()
        }
        backpackFragment.sendGiftResultBlock = {
            sendGiftSuccess?.invoke(it)
            playGiftAnime(it)
        }
        backpackFragment.refreshUserBlock = {
            binding.tvGiftCoinBalance.text = AiChatHelper.user?.score.toString()
        }
        fragments.add(giftFragment)
        fragments.add(backpackFragment)

        // Uses the activity's fragment manager with the popup's own lifecycle. createFragment
        // returns the same stored instances rather than new ones.
        val adapter = object : FragmentStateAdapter(
            (activity as AppCompatActivity).supportFragmentManager,
            lifecycle
        ) {

            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = fragments.size

        }
        binding.vpGift.adapter = adapter

        // Keeps currentPage in step with swipes and tab taps; any position other than 0 or 1
        // leaves it unchanged.
        binding.vpGift.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> currentPage = 0
                    1 -> currentPage = 1
                }
            }
        })
        // Styles the tab's custom text view: bold white when selected and grey when not, at the
        // same 17sp size. It depends on the custom view that configureGiftTab sets.
        binding.tlGift.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_gift_tab_text)?.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.WHITE)
                    textSize = 17F
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_gift_tab_text)?.apply {
                    typeface = Typeface.DEFAULT
                    setTextColor(Color.parseColor("#A1AAB2"))
                    textSize = 17F
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // attach() makes the mediator call configureGiftTab once for each adapter position to
        // create the tab views.
        binding.tlGift.let {
            TabLayoutMediator(it, binding.vpGift) { tab, position ->
                configureGiftTab(this, tab, position)
            }.attach()
        }
        binding.ivUserHead.load(AiChatHelper.user?.thumb) {
            placeholder(R.mipmap.icon_chat_user_head_image_default)
            error(R.mipmap.icon_chat_user_head_image_default)
        }
        binding.tvUserName.text = AiChatHelper.user?.userName.orEmpty()
        // Each listener keeps its own lastClickTime, so a tap counts only if more than 500 ms have
        // passed since the last accepted tap on that same view.
        binding.tvGiftCoin.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    AiChatHelper.goToGoldActivity?.invoke(activity)
                }
            }
        })
        binding.ivGiftCoin.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    AiChatHelper.goToGoldActivity?.invoke(activity)
                }
            }
        })
        // Uses a longer 5000 ms window, so two sends within five seconds count as one.
        binding.tvSendGift.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 5000) {
                    lastClickTime = currentTime
                    if (currentPage == 0) {
                        giftFragment.sendGiftBlock?.invoke()
                    } else {
                        backpackFragment.sendGiftBlock?.invoke()
                    }
                }
            }
        })
        // Tapping the mask closes the popup, with the same 500 ms guard as above.
        binding.vMask.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    dismiss()
                }
            }
        })
    }

    /**
     * Returns the dialog so the call can be chained at construction. The callback is read only
     * when a send result arrives, so it can be set before or after onCreate.
     */
    fun setSendGiftSuccess(sendGiftResult: (SendGiftResult) -> Unit): GiftDialog {
        sendGiftSuccess = sendGiftResult
        return this
    }

    companion object {
        /**
         * Gives both tabs the same custom layout, with only the label text differing; other
         * positions get no custom view.
         */
        private fun configureGiftTab(dialog: GiftDialog, tab: TabLayout.Tab, position: Int) {
            when (position) {
                0 -> {
                    tab.setCustomView(R.layout.item_gift_tab_text)
                    tab.customView?.findViewById<TextView>(R.id.tv_gift_tab_text)
                        ?.setText(dialog.context.getString(R.string.string_chat_gift))
                }

                1 -> {
                    tab.setCustomView(R.layout.item_gift_tab_text)
                    tab.customView?.findViewById<TextView>(R.id.tv_gift_tab_text)
                        ?.setText(dialog.context.getString(R.string.string_chat_backpack))
                }
            }
        }

        /**
         * First step: moves the view right by its own width and fades it to full opacity over 500
         * ms. E.g. a 300 px wide view ends at translationX 300.
         */
        private fun slideInAnime(dialog: GiftDialog) {
            dialog.binding.slAnimeView.animate().translationX(dialog.binding.slAnimeView.width.toFloat())
                .alpha(1f)
                .setDuration(500).withEndAction { fadeOutAnime(dialog) }.start()
        }

        /**
         * After a 1000 ms pause, fades to transparent over 2000 ms, then starts the last step.
         */
        private fun fadeOutAnime(dialog: GiftDialog) {
            dialog.binding.slAnimeView.animate().alpha(0f).setDuration(2000)
                .withEndAction { slideOutAnime(dialog) }.apply {
                    startDelay = 1000
                }.start()
        }

        /**
         * Moves the view to minus its width over 1000 ms while it is already invisible. E.g. a 300
         * px view ends at -300, so the next slide-in sweeps 600 px.
         */
        private fun slideOutAnime(dialog: GiftDialog) {
            dialog.binding.slAnimeView.animate().translationX(-dialog.binding.slAnimeView.width.toFloat())
                .setDuration(1000).start()
        }
    }
}
