/*
 * Guide popup shown over MainActivity that picks one of two layouts from the videoLayout flag and
 * wires each layout's two views to GardaRixGuideClickListener. Call setVideoLayout before the
 * popup is shown. getImplLayoutId and onContentReady each read the flag, and the binding class
 * must match the inflated layout.
 */
package app.popup

import app.ui.binding.ConstraintSwitchBinding
import app.ui.binding.ConstraintSwitchNoVideoBinding
import com.welbeno.common.utils.BaseExtension
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import vippopup.BaseVipPopup

class GardaRixGuidePopup(activity: MainActivity) : BaseVipPopup(activity) {
    @JvmField
    var clickListener: ((to: Int) -> Unit)? = null
    private var videoLayout = false

    override fun getImplLayoutId(): Int {
        return if (videoLayout) R.layout.popup_vip_zone_guide_video else R.layout.popup_vip_zone_guide
    }

    override fun onContentReady() {
        if (videoLayout) {
            val binding = ConstraintSwitchBinding.bind(popupImplView)
            // Only the video layout gets the bottom-bar margin from BaseExtension, applied to its
            // centre mask image.
            with(BaseExtension) { binding.ivGardaRixGuideIconMaskCenter.setBottomBarMargin() }
            binding.clGardaRixGuide.setOnClickListener(GardaRixGuideClickListener(this, 0))
            binding.ivGardaRixGuide.setOnClickListener(GardaRixGuideClickListener(this, 1))
        } else {
            val binding = ConstraintSwitchNoVideoBinding.bind(popupImplView)
            binding.clGardaRixGuideNoVideo.setOnClickListener(GardaRixGuideClickListener(this, 2))
            binding.ivGardaRixGuide75.setOnClickListener(GardaRixGuideClickListener(this, 3))
        }
    }

    fun setClickListener(clickListener: (to: Int) -> Unit) {
        this.clickListener = clickListener
    }

    fun setVideoLayout(videoLayout: Boolean) {
        this.videoLayout = videoLayout
    }
}
