/*
 * This ad-capable popup asks whether to collect. It inflates dialog_collect, wires its confirm and
 * cancel buttons to CollectTipClickListener with codes 0 and 1, and logs a page-show event from
 * onShow.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import popupbase.BaseAdPopup
import app.ui.binding.ShapeTextSwitchBinding
import app.reader.ReadPageAction

@SuppressLint("ViewConstructor")
class CollectTipPopup(context: Context) : BaseAdPopup(context) {

    /**
     * This is set only in initView, and because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShapeTextSwitchBinding

    var confirmCallback: ReadPageAction? = null
    var cancelCallback: ReadPageAction? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_collect

    override fun initView() {
        binding = ShapeTextSwitchBinding.bind(popupImplView)
        // 收藏
        binding.tvConfirm.setOnClickListener(CollectTipClickListener(this,0))
        // 取消
        binding.tvCancel.setOnClickListener(CollectTipClickListener(this,1))
    }

    override fun onShow() {
        AdvertiseEventManager.pageShow(activity,
            mapOf("collectTipPageShow" to "showSuccess"))
    }


}
