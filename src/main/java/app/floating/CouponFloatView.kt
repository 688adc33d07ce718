/*
 * Drives one FloatingX float per tag. initView receives the inflated layout and setCoupon receives
 * the data and starts a countdown that ticks each second. bind fills the view whenever both are
 * present, so the two calls can arrive in either order. show and hide act only on a float
 * registered under the tag and otherwise do nothing.
 */
package app.floating

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Coupon
import com.drake.net.time.Interval
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.listener.IFxViewLifecycle
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app-wide coupon float (FloatingX tag [tag]): the coupon's float image and the time left on
 * it, counted down each second. It hides itself when the coupon runs out.
 */
open class CouponFloatView protected constructor(val tag: String) : IFxViewLifecycle {

    constructor() : this("CouponFloatView")

    private var view: View? = null
    private var coupon: Coupon? = null
    private var countdown: Interval? = null

    /** Told by FloatingX when the float's layout is inflated. */
    override fun initView(view: View) {
        this.view = view
        bind()
    }

    /** Shows [coupon] on the float and restarts its countdown from coupon.remainTime seconds. */
    fun setCoupon(coupon: Coupon) {
        this.coupon = coupon
        // Stops the previous coupon's countdown first, so only one interval updates the text and
        // only the newest one's finish hides the float.
        countdown?.cancel()
        countdown = Interval(0, 1, TimeUnit.SECONDS, coupon.remainTime)
            .subscribe { left -> showTimeLeft(left) }
            .finish { hide() }
            .start()
        bind()
    }

    fun show() {
        FloatingX.controlOrNull(tag)?.show()
    }

    fun hide() {
        FloatingX.controlOrNull(tag)?.hide()
    }

    private fun bind() {
        val coupon = coupon ?: return
        // Falls back to the coupon's main image when the float image is empty.
        view?.findViewById<ImageView>(R.id.iv_coupon_float)?.load(coupon.float.ifEmpty { coupon.img })
        // Uses the running countdown's count when there is one, so a view inflated in the middle
        // of a countdown shows the current time rather than the starting one.
        showTimeLeft(countdown?.count ?: coupon.remainTime)
    }

    private fun showTimeLeft(seconds: Long) {
        view?.findViewById<TextView>(R.id.tv_coupon_time)?.text =
            String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
