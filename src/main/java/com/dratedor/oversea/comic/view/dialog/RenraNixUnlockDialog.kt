/*
 * Shows a bottom popup offering to unlock one chapter with gold. onCreate binds the inflated view
 * and wires the VIP and close buttons. beforeShow runs before each display and fills in the
 * chapter hint, the price title and the user's balance, then attaches the gold button listener.
 * Because beforeShow reads the lateinit binding, it depends on onCreate having run first. onShow
 * then fires the optional showCallback.
 */
package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import bk.VoidCallback
import c8.setTextColor
import com.lxj.xpopup.core.BottomPopupView
import com.oversea.indomanga.R
import com.dratedor.oversea.comic.model.RenraNixDetailChapter
import com.dratedor.oversea.comic.ui.home.renranix.detail.RenraNixComicDetailActivity
import th.SpanStyles
import th.UnlockDialogClickListener
import th.UseGoldClickListener
import uf.GlobalAppState
import vf.DialogRenraNixGoldUnlockBinding
import xf.StringResolver

class RenraNixUnlockDialog(context: RenraNixComicDetailActivity, private val chapter: RenraNixDetailChapter,
    private val unlockAction: VoidCallback,
    private val vipAction: VoidCallback) : BottomPopupView(context){

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogRenraNixGoldUnlockBinding

    private val context: Context = context

    var showCallback: VoidCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wait_free_gold_unlock
    }


    override fun beforeShow() {
        super.beforeShow()

        // A null chapter title is formatted as an empty string rather than failing.
        binding.tvHint.text = StringResolver.getString(R.string.app_comic_wait_free_look_ahead_chapter).format(chapter.title ?: "")

        val chapterGolds = chapter.price

        // The price is formatted as a string, so a price of 30 becomes "30" inside the placeholder
        // text.
        val textField = StringResolver.getString(R.string.app_comic_use_gold_placeholder).format(chapterGolds.toString())

        // textField is passed both into the format and to setTextColor with
        // SpanStyles.goldHighlight.
        binding.tvTitle.text = StringResolver.getString(R.string.app_comic_use_gold_unlock_this_chapter)

            .format(textField).setTextColor(textField, false, SpanStyles.goldHighlight)

        // Stays 0 when no user is stored in GlobalAppState, so a logged-out user sees a balance of
        // 0.
        var balance = 0

        GlobalAppState.user?.apply {
            balance = score
        }

        binding.tvMyCoin.text = StringResolver.getString(R.string.app_comic_my_gold_balance)
            .format(balance.toString())

        // A new listener is built on every show, so it holds the score read at this moment rather
        // than an older value.
        binding.tvUnlockUseGold.setOnClickListener(UseGoldClickListener(balance, this))
    }


    override fun onCreate() {
        binding = DialogRenraNixGoldUnlockBinding.bind(popupImplView)

        // The shared listener class tells the buttons apart by code, 0 here and 1 for close.
        binding.tvGoVipPage.setOnClickListener(UnlockDialogClickListener(0, this))

        binding.ivClose.setOnClickListener(UnlockDialogClickListener(1, this))
    }

    override fun onShow() {
        super.onShow()

        // Does nothing if no callback was assigned before the popup was shown.
        showCallback?.invoke()
    }

}
