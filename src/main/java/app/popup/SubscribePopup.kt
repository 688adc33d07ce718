/*
 * Subscribe popup that logs a page-show event, with the extra true flag, each time it appears. It
 * hands its first image to SubPopupClickListener as the action tap and its second as close.
 */
package app.popup

import android.content.Context
import app.ui.binding.ShapeImagePairBinding
import popupbase.BaseAdPopup
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import params.EventParams

class SubscribePopup(context: Context) : BaseAdPopup(context) {
    /**
     * Only valid after onContentReady has bound the inflated view.
     */
    lateinit var binding: ShapeImagePairBinding

    override fun getImplLayoutId(): Int {
        return R.layout.shape_image_pair
    }

    override fun onContentReady() {
        binding = ShapeImagePairBinding.bind(popupImplView)
        binding.firstImage.setOnClickListener(SubPopupClickListener(this, 0))
        binding.secondImage.setOnClickListener(SubPopupClickListener(this, 1))
    }

    override fun onShow() {
        AdvertiseEventManager.pageShow(context, EventParams.build(context, "getContext(...)", "subPopPageShow", "showSuccess"), true)
    }
}
