/*
 * Shows a VIP prompt with go-VIP and retry-later buttons, wired to VipPopupClickListener with
 * types 0 and 1. It also exposes two ReadPageAction fields for callers to set.
 */
package app.popup

import android.content.Context
import popupbase.BaseAdPopup
import app.reader.ReadPageAction
import app.ui.binding.ShapeTextItemBinding
import com.dratedor.oversea.comic.R

class VipPromptPopup(context: Context) : BaseAdPopup(context) {

    private lateinit var binding: ShapeTextItemBinding

    override fun getImplLayoutId(): Int = R.layout.popup_vip_prompt

    override fun bindViews() {
        val view = getPopupImplView()
        binding = ShapeTextItemBinding.bind(view)
        binding.tvGoVip.setOnClickListener(VipPopupClickListener(this, 0))
        binding.tvRetryLater.setOnClickListener(VipPopupClickListener(this, 1))
    }

    var onGoVipListener: ReadPageAction? = null

    var onRetryListener: ReadPageAction? = null
}
