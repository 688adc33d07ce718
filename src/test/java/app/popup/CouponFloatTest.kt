/*
 * Walks from the launcher to the VIP page through the main screen's drawer banner and receives the
 * offered coupon. It then backgrounds and resumes the main screen and reads the coupon float's
 * countdown. AppStart.idleUntil waits out each asynchronous UI change, and the test server counts
 * calls per endpoint.
 */
package app.popup

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The coupon on offer: received from its popup on the VIP page, it then runs in the main screen's float. */
@RunWith(RobolectricTestRunner::class)
class CouponFloatTest : ServerTest() {

    @Test
    fun aReceivedCouponAppearsInTheFloat() {
        // The main screen's controller is kept, to send it to the background and back.
        val launcher = AppStart.launcher()
        // The launcher starts the main screen asynchronously; this waits until it has queued that
        // start.
        AppStart.idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        // MainActivity is built from the launcher's intent here, rather than through AppStart, so
        // its controller stays available for the lifecycle steps below.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val main = controller.get()
        // The drawer banner only exists once the mine tab is shown, hence the wait that follows.
        main.requireViewById<View>(R.id.nav_mine).performClick()
        AppStart.idleUntil { main.findViewById<View>(R.id.drawer_vip_banner) != null }
        main.requireViewById<View>(R.id.drawer_vip_banner).performClick()
        val vip = AppStart.next(main) as VipActivity

        // The offered coupon's popup: its get button receives it and the page counts it down.
        AppStart.idleUntil { vip.findViewById<View>(R.id.tvCouponSubmit) != null }
        // Counted before the click, so calls made earlier in the run don't affect the check.
        val received = server.count("voucher/receive-voucher")
        vip.requireViewById<View>(R.id.tvCouponSubmit).performClick()
        val tips = vip.requireViewById<TextView>(R.id.vipMonthTvTips)
        AppStart.idleUntil { tips.visibility == View.VISIBLE }
        assertEquals(received + 1, server.count("voucher/receive-voucher"))

        // Back on the main screen after more than five seconds away: the float shows the time left.
        vip.finish()
        // Pause and stop put the main screen into the background; start and resume below bring it
        // back.
        controller.pause().stop()
        // 5,100 ms is 100 ms over five seconds, a margin that keeps the time away clearly past the
        // five-second mark.
        Thread.sleep(5_100)
        controller.start().resume()
        AppStart.idleUntil { main.findViewById<TextView>(R.id.tv_coupon_time)?.isShown == true }
        val time = (main.findViewById<View>(R.id.tv_coupon_time) as TextView).text.toString()
        // The time is the assertion message, so a failure shows the text actually read. The
        // seconds are left open because they depend on how long the run took.
        assertTrue(time, time.matches(Regex("23:59:\\d\\d")))
    }
}
