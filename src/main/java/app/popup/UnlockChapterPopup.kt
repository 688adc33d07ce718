/*
 * Shows a popup for unlocking a chapter, either with the user's gold balance or through the VIP
 * page. bindViews creates the binding, attaches the go-VIP and close listeners, and then calls
 * bindData to fill in the title, price and balance texts. bindData therefore depends on bindViews
 * having set binding first. If confirmCallback is set, it runs each time the popup is shown.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import popupbase.BasePopup
import app.comic.AppDataStores
import app.ui.binding.UnlockChapterBinding
import session.UserSession
import app.util.boldAndColor
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.RenraNixDetailChapter

class UnlockChapterPopup(
    val activityContext: Context,
    val chapter: RenraNixDetailChapter,
    val unlockCallback: (() -> Unit)?,
    val goldUnlocker: (() -> Unit)?
) : BasePopup(activityContext) {

    private lateinit var binding: UnlockChapterBinding

    var confirmCallback: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_unlock_chapter

    override fun bindViews() {
        val view = getPopupImplView()
        binding = UnlockChapterBinding.bind(view)

        binding.tvGoVipPage.setOnClickListener(PopupClickListener(0, this))
        binding.ivClose.setOnClickListener(PopupClickListener(1, this))
        bindData()
    }

    fun bindData() {
        // 1. 绑定弹窗标题
        binding.tvTitle.text = String.format(AppDataStores.getAppString(R.string.unlock_sub_title), chapter?.title ?: "")

        // 2. 绑定解锁金额文字
        val amountStr = String.format(AppDataStores.getAppString(R.string.unlock2_desc_prefix), chapter?.price.toString())
        // amountStr is formatted on its own and then embedded here, so the exact same text can be
        // found and highlighted inside fullDesc.
        val fullDesc = String.format(AppDataStores.getAppString(R.string.unlock_desc_fmt), amountStr)

        // 3. 高亮金额部分
        binding.tvNeed.text = fullDesc.boldAndColor(amountStr) { Color.WHITE }

        // 4. 计算余额并绑定文案
        val currentUser = UserSession.currentUser
        // With no current user, or a null score, the balance is 0. The same value is shown in the
        // text and passed to PriceCheckClickListener.
        val userScore = currentUser?.score ?: 0
        binding.tvBalance.text = String.format(AppDataStores.getAppString(R.string.your_credit_fmt), userScore.toString())

        // 5. 点击用金币解锁
        binding.tvUnlockUseGold.setOnClickListener(PriceCheckClickListener(userScore, this))
    }

    override fun onShow() {
        confirmCallback?.invoke()
    }

}
