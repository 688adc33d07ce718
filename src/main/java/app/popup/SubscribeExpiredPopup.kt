/*
 * Expired-subscription popup that logs a page-show event each time it appears. It hands its two
 * images to SubExpireClickListener, the first as the action tap and the second as close.
 */
package app.popup

import android.content.Context
import app.ui.binding.ShapeImagePairItemBinding
import popupbase.BaseAdPopup
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import params.EventParams

class SubscribeExpiredPopup(context: Context) : BaseAdPopup(context) {
    /**
     * Set in onContentReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShapeImagePairItemBinding

    override fun getImplLayoutId(): Int {
        return R.layout.shape_image_pair_item
    }

    override fun onContentReady() {
        binding = ShapeImagePairItemBinding.bind(popupImplView)
        binding.firstImage.setOnClickListener(SubExpireClickListener(this, 0))
        binding.secondImage.setOnClickListener(SubExpireClickListener(this, 1))
    }

    override fun onShow() {
        AdvertiseEventManager.pageShow(context, EventParams.build(context, "getContext(...)", "subExpirePageShow", "showSuccess"))
    }
}
