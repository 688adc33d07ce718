/*
 * Upgrade popup whose close icon and confirm text are wired to SvipPopupClickListener as types 0
 * and 1.
 */
package app.popup

import android.content.Context
import app.ui.binding.ShapeTextSwitchBinding
import popupbase.BaseAdPopup
import com.dratedor.oversea.comic.R

class UpgradeSvipPopup(context: Context) : BaseAdPopup(context) {
    private lateinit var binding: ShapeTextSwitchBinding
    /**
     * Kept so SvipPopupClickListener can log its clicks against the context the popup was built
     * with.
     */
    val popupContext: Context = context

    override fun getImplLayoutId(): Int {
        return R.layout.shape_text_switch
    }

    override fun onContentReady() {
        binding = ShapeTextSwitchBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener(SvipPopupClickListener(this, 0))
        binding.tvConfirm.setOnClickListener(SvipPopupClickListener(this, 1))
    }
}
