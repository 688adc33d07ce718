/*
 * Shows the invite-code tip. bindViews gives InviteCodeTipClickListener action 0 on close, which
 * dismisses, and action 1 on confirm, which finishes every activity in ActivityStack and
 * relaunches the app. onShow reports a page-show event.
 */
package app.popup

import android.content.Context

import com.dratedor.oversea.advertise.AdvertiseEventManager

import app.ui.binding.ShapeTextItemBinding
import popupbase.BaseAdPopup
import params.EventParams

class InviteCodeTipPopup(
    context: Context,
) : BaseAdPopup(context) {

    constructor(context: Context, value: Int) : this(context)

    private lateinit var binding: ShapeTextItemBinding
    override fun getImplLayoutId(): Int = 2131558508

    override fun bindViews() {
        binding = ShapeTextItemBinding.bind(this.getPopupImplView())
        binding.invitaCodeTipClose.setOnClickListener(InviteCodeTipClickListener(this, 0))
        binding.invitaCodeTipConfirm.setOnClickListener(InviteCodeTipClickListener(this, 1))
    }

    override fun onShow() {
        AdvertiseEventManager.pageShow(
            context,
            EventParams.build(context, "getContext(...)", "passPageShow", "showSuccess")
        )
    }
}
