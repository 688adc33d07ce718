/*
 * Sets up a popup with the shape_text_item layout and sends its text view's clicks through a
 * DebouncedClickListener with code 11. When shown, it logs a page-show event marked tipPopShow,
 * and when dismissed it posts BaseEvent(1056, true) on the default EventBus.
 */
package app.popup

import android.app.Activity
import android.content.Context
import org.greenrobot.eventbus.EventBus
import app.ui.actions.DebouncedClickListener
import app.ui.binding.ShapeTextItemBinding
import com.dratedor.oversea.advertise.AdvertiseEventManager
import base.ui.BaseEvent
import com.dratedor.oversea.comic.R
import popupbase.BaseAdPopup

/**
 * 金币提示弹窗
 */
class GoldTipPopup(context: Activity) : BaseAdPopup(context) {
    /**
     * The constructor's Activity, kept so that onShow can pass it to
     * AdvertiseEventManager.pageShow.
     */
    val pageContext: Context = context

    override fun getImplLayoutId(): Int = R.layout.shape_text_item

    override fun onDismiss() {
        super.onDismiss()
        // 弹窗关闭时发送事件
        EventBus.getDefault().post(BaseEvent(1056, true))
    }

    override fun bindViews() {
        val binding = ShapeTextItemBinding.bind(getPopupImplView())

        binding.shapeTextView.setOnClickListener(DebouncedClickListener(this, 11))
    }


    override fun onShow() {
        val map = mapOf<String, Any>(
            "extDayGoldDeliveryShow" to "tipPopShow"
        )
        AdvertiseEventManager.pageShow(pageContext, map)
    }

}
