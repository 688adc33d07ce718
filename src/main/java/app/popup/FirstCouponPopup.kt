/*
 * Shows a first-coupon popup whose description text gets a span on "20%" and whose confirm and
 * close views use CouponClickListener. onCreate finds the required views in order, builds the
 * binding and fills in the description; if a view is missing, it throws an exception naming that
 * view. The shown flag links the listener to onDismiss: the confirm click sets it before
 * dismissing, so only other dismissals report a quit-click event, and onDismiss then resets it.
 */
package app.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.comic.AppDataStores
import app.ui.binding.IssueEditBinding
import androidx.viewbinding.ViewBindings
import kotlin.Function0
import com.hjq.shape.view.ShapeTextView
import com.dratedor.oversea.advertise.AdvertiseEventManager
import app.serial.FunctionWrapper
import com.drake.spannable.replaceSpan
import popupbase.BaseAdPopup
import params.EventParams

/*
 * 用于展示首次优惠券的弹窗。
 */
class FirstCouponPopup(mContext: Context) : BaseAdPopup(mContext) {

    // The extra argument is not used.
    constructor(mContext: Context, variant: Int) : this(mContext)

    /**
     * True only between a confirm click and the dismissal that follows it.
     */
    var shown = false

    lateinit var binding: IssueEditBinding

    override fun getImplLayoutId(): Int = 0x7f0d0065

    override fun onCreate() {
        val root = popupImplView
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362316
        // imageView, textView, shapeTextView and lineView go into the binding; the other two
        // lookups only check that their views exist.
        val imageView: ImageView? = ViewBindings.findChildViewById(root, 2131362316)
        if (imageView != null) {
            missingId = 2131362322
            if (ViewBindings.findChildViewById<ImageView>(root, 2131362322) != null) {
                missingId = 2131362866
                if (ViewBindings.findChildViewById<TextView>(root, 2131362866) != null) {
                    missingId = 2131362867
                    val textView: TextView? = ViewBindings.findChildViewById(root, 2131362867)
                    if (textView != null) {
                        missingId = 2131362868
                        val shapeTextView: ShapeTextView? = ViewBindings.findChildViewById(root, 2131362868)
                        if (shapeTextView != null) {
                            missingId = 2131363031
                            val lineView: View? = ViewBindings.findChildViewById(root, 2131363031)
                            if (lineView != null) {
                                binding = IssueEditBinding(root as ConstraintLayout, imageView, textView, shapeTextView, lineView)
                                // The FunctionWrapper supplies the replacement for "20%" in the
                                // app string; the styled result is set on tvDesc below.
                                val spannable = AppDataStores.getAppString(2131951731).replaceSpan(
                                    "20%",
                                    replacement = FunctionWrapper(this, 14)
                                )
                                val unlockBtn = binding.tvSubmit
                                // Code 0 takes the confirming path in CouponClickListener; code 1
                                // below takes the plain dismiss path.
                                unlockBtn.setOnClickListener(CouponClickListener(this, 0))
                                val pageName = binding.tvDesc as TextView
                                pageName.text = spannable
                                val close = binding.llRoot
                                close.setOnClickListener(CouponClickListener(this, 1))
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reports quitClick for any dismissal the confirm click did not flag, such as the close view
     * or a dismissal from outside. Resetting shown afterwards lets a later showing of the same
     * instance report again.
     */
    override fun onDismiss() {
        if (!shown) {
            val context = context
            AdvertiseEventManager.pageClick(
                context, EventParams.build(
                    context, "getContext(...)", "firstCouponPageClick", "quitClick"
                )
            )
        }
        shown = false
    }

    var dismissCallback: Function0<Unit>? = null
    fun setOnClose(onClose: Function0<Unit>?) {
        dismissCallback = onClose
    }
}
