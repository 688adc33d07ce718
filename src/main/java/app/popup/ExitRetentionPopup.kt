/*
 * Shows an exit-retention popup with the retention's cover image and two click targets. onCreate
 * finds each required child view in turn, builds the binding, starts loading the cover and wires
 * the clicks; if a view is missing, it throws an exception naming that view. getMaxWidth measures
 * the window width once, stores it in TaskCancelHandler.cachedWidth and limits the popup to three
 * quarters of it. onShow reports a page-show event carrying the retention id.
 */
package app.popup

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.comic.ui.ClickHandler
import app.ui.actions.DebouncedClickListener
import app.ui.binding.SwitchableLayoutBinding
import androidx.viewbinding.ViewBindings
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.ExitRetention
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import popupbase.BaseAdPopup
import screen.TaskCancelHandler

/**
 * 离开留存挽留弹窗（ExitRetention）。
 * 展示封面图，支持继续阅读。
 */
class ExitRetentionPopup(mContext: Context,
                         exitRetention: ExitRetention
) : BaseAdPopup(mContext) {

    companion object {
        /**
         * Zero marks the cached width as not yet measured in getMaxWidth.
         */
        const val FLAG_NONE = 0x00000000
    }

    /**
     * When this is null, onCreate starts no cover load and onShow sends the text "null" as the id.
     */
    val retention: ExitRetention? = exitRetention

    override fun getImplLayoutId(): Int = 0x7f0d0068

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SwitchableLayoutBinding
    override fun onCreate() {
        val root = popupImplView
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362201
        // Each lookup is nested inside the previous one, and missingId is moved forward just
        // before it, so the exception below names the first view that was not found.
        val groupGoToRead: Group? = ViewBindings.findChildViewById(root, 2131362201)
        if (groupGoToRead != null) {
            missingId = 2131362325
            val cover: ImageView? = ViewBindings.findChildViewById(root, 2131362325)
            if (cover != null) {
                missingId = 2131362882
                val tvExitCancel: ShapeTextView? = ViewBindings.findChildViewById(root, 2131362882)
                if (tvExitCancel != null) {
                    missingId = 2131362883
                    // This view and the next are only checked to exist; the binding does not take
                    // them.
                    if (ViewBindings.findChildViewById<ShapeTextView>(root, 2131362883) != null) {
                        missingId = 2131362884
                        if (ViewBindings.findChildViewById<TextView>(root, 2131362884) != null) {
                            binding = SwitchableLayoutBinding(root as ShapeConstraintLayout, groupGoToRead, cover, tvExitCancel)
                            if (retention != null) {
                                // Coil loads asynchronously: enqueue returns at once, the thumb is
                                // crossfaded into the cover view, and the same drawable is shown
                                // while loading and on failure.
                                val covering = retention.thumb
                                val loader = Coil.imageLoader(cover.context)
                                val request = ImageRequestBuilder(cover.context)
                                request.data(covering)
                                request.target(cover)
                                request.crossfade(true)
                                request.placeholder(2131755187)
                                request.error(2131755187)
                                loader.enqueue(request.build())
                            }
                            val tvKeep = binding.footerView
                            tvKeep.setOnClickListener(DebouncedClickListener(this, 9))
                            val goToRead = binding.contentView as Group
                            // A Group takes no clicks itself, so the handler goes on each view it
                            // references; an id not found under the root is skipped by the safe
                            // call.
                            ClickHandler(this, 29).let { click -> goToRead.referencedIds.forEach { binding.root.findViewById<android.view.View>(it)?.setOnClickListener(click) } }
                            // Returning here means the exception below is reached only when a
                            // lookup failed.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getMaxWidth(): Int {
        val context = getActivity()
        var width = TaskCancelHandler.cachedWidth
        // Measured only while the shared cache holds zero; every later call, from any instance,
        // reuses the stored value.
        if (width == FLAG_NONE) {
            val sdkInt = Build.VERSION.SDK_INT
            // The window's current bounds (androidx.window's metrics calculator): the window
            // manager's metrics from API 30, the display size before.
            val bounds = if (sdkInt >= 30) context.windowManager.currentWindowMetrics.bounds
                else Rect(0, 0, context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            // width() is right minus left of the bounds.
            width = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom).width()
            TaskCancelHandler.cachedWidth = width
        }
        // Integer math: a 1080 px window gives 1080 * 3 / 4 = 810 px.
        return width * 3 / 4
    }

    /**
     * Sends the retention id under "retainPageShow"; a null retention or id gives the text "null".
     */
    override fun onShow() {
        val activity = getActivity()
        AdvertiseEventManager.pageShow(
            activity, mapOf(
                "retainPageShow" to retention?.id.toString()
            )
        )
    }

}
