/*
 * Shows a second-coupon popup bound with SwitchableLayoutBinding.bind, whose footer and content
 * views get SecondCouponClickListener codes 0 and 1. onDismiss reports a quit-click event unless
 * the code 0 click set shown first.
 */
package app.popup

import android.content.Context
import app.ui.binding.SwitchableLayoutBinding
import com.dratedor.oversea.advertise.AdvertiseEventManager
import hosts.FrameCallbackHost
import popupbase.BaseAdPopup
import params.EventParams

class SecondCouponPopup(mContext: Context) : BaseAdPopup(mContext) {

    var shown = false

    lateinit var binding: SwitchableLayoutBinding
    override fun getImplLayoutId(): Int = 0x7f0d0067

    override fun onCreate() {
        // bind resolves the child views of popupImplView and must run before the listeners below
        // read binding.
        binding = SwitchableLayoutBinding.bind(popupImplView)
        val ivImage = binding.footerView
        ivImage.setOnClickListener(SecondCouponClickListener(this, 0))
        val close = binding.contentView
        close.setOnClickListener(SecondCouponClickListener(this, 1))
    }

    var advertise: FrameCallbackHost? = null

    override fun onDismiss() {
        if (!shown) {
            val context = context
            AdvertiseEventManager.pageClick(
                context, EventParams.build(
                    context, "getContext(...)", "secondCouponPageClick", "quitClick"
                )
            )
            shown = false
        }
    }
}
