/*
 * Popup that shows a gold reward amount. onCreate checks its child views and stores them in
 * binding. beforeShow writes reward into a string resource on the bound text view. onShow reports
 * a show event through AdvertiseEventManager, and onDismiss posts a BaseEvent on the default
 * EventBus. setReward must run before the popup is shown, or the text shows 0, and binding must be
 * set before beforeShow reads it.
 */
package app.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import base.ui.BaseEvent
import app.ui.actions.DebouncedClickListener as ClickHandler
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.dratedor.oversea.advertise.AdvertiseEventManager
import app.ui.binding.PlayerLayoutBinding
import org.greenrobot.eventbus.EventBus
import params.EventParams
import popupbase.BaseAdPopup
import androidx.viewbinding.ViewBindings

class GoldRewardPopup(context: Context) : BaseAdPopup(context) {

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerLayoutBinding

    @JvmField
    var reward: Int = 0

    override fun beforeShow() {
        val textView = binding.playerView as TextView
        val string = context.getString(2131951818)
        // String.format fills the resource's placeholder with reward, so a reward left at its
        // default shows 0.
        textView.text = String.format(string, reward)
    }

    override fun getImplLayoutId(): Int {
        return 2131558510
    }

    override fun onDismiss() {
        super.onDismiss()
        // Passes false with the event code, so receivers on the default EventBus learn that the
        // popup has closed.
        EventBus.getDefault().post(BaseEvent(1056, false))
    }

    override fun onCreate() {
        val view = popupImplView
        // id always holds the view being looked up, so the thrown message names the first view
        // that is missing.
        var id = 2131362331

        if ((ViewBindings.findChildViewById(view, 2131362331) as ImageView?) != null) {
            id = 2131362898
            val textView = ViewBindings.findChildViewById(view, 2131362898) as TextView?

            if (textView != null) {
                id = 2131362899
                val shapeTextView = ViewBindings.findChildViewById(view, 2131362899) as ShapeTextView?

                if (shapeTextView != null) {
                    id = 2131362900
                    if ((ViewBindings.findChildViewById(view, 2131362900) as TextView?) != null) {
                        // Only the root, the text view and the ShapeTextView are kept; the other
                        // two lookups just confirm that those views exist.
                        val binding = PlayerLayoutBinding(view as ShapeConstraintLayout, textView, shapeTextView)
                        this.binding = binding
                        // The click handler gets this popup and code 10, and it is attached only
                        // when every lookup succeeds.
                        shapeTextView.setOnClickListener(ClickHandler(this, 10))
                        return
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onShow() {
        val context = context
        val eventName = EventParams.build(context, "getContext(...)", "extDayGoldDeliveryShow", "getPopShow")
        AdvertiseEventManager.pageShow(context, eventName)
    }

    fun setReward(reward: Int) {
        this.reward = reward
    }
}
