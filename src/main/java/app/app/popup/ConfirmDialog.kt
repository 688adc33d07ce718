/*
 * Shows the first-recharge offer. bindViews binds the layout and gives
 * FirstGoldRechargeClickListener action 0 for close and action 1 for pay. loadBackground loads the
 * offer image into the background view, and onShow and onDismiss report page events. payClicked is
 * shared state: onShow clears it, the pay action sets it before dismissing, and onDismiss reports
 * a close click only while it is still false.
 */
package app.popup

import android.content.Context

import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.FirstGoldRecharge

import app.callback.GoldClickCallback
import app.ui.binding.SwitchableLayoutBinding
import imageloading.ImageLoaders
import imagerequest.ImageRequestBuilder
import textutil.StringUtils
import popupbase.BasePopup

/**
 * Popup offering the first gold recharge to new users.
 */
class ConfirmDialog(
    context: Context,
) : BasePopup(context) {

    var pageCallback: GoldClickCallback? = null
    lateinit var binding: SwitchableLayoutBinding
    var firstGoldRecharge: FirstGoldRecharge? = null
    var payClicked = false

    override fun loadBackground() {
        // This reads binding, so bindViews must already have run; when firstGoldRecharge is null,
        // no image request is made.
        firstGoldRecharge?.let { recharge ->
            val imageView = binding.ivGoldNewUserBg
            val imageLoader = ImageLoaders.get(imageView.context)
            val request = ImageRequestBuilder(imageView.context)
            request.data = recharge.img
            request.target(imageView)
            // The same image is shown while the load runs and again if it fails.
            request.placeholder(2131755009)
            request.error(2131755009)
            imageLoader.enqueue(request.build())
        }
    }

    override fun getImplLayoutId() = 2131558507

    override fun bindViews() {
        binding = SwitchableLayoutBinding.bind(this.getPopupImplView())

        binding.ivClose.setOnClickListener(FirstGoldRechargeClickListener(this, 0))

        binding.tvGoldNewUserPay.setOnClickListener(FirstGoldRechargeClickListener(this, 1))
    }

    override fun onDismiss() {
        if (!payClicked) {
            AdvertiseEventManager.pageClick(
                context,
                StringUtils.pageAction(context, "getContext(...)", "specialKoinWindowClick", "closeClick")
            )
        }
    }

    override fun onShow() {
        payClicked = false
        AdvertiseEventManager.pageShow(
            context,
            StringUtils.pageAction(context, "getContext(...)", "specialKoinWindowShow", "showSuccess")
        )
    }
}
