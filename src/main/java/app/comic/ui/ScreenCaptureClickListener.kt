/*
 * Unlocks screen capture as a hidden gesture on the About screen: a run of quick taps flips the
 * session flag, saves it to the data store and removes the secure window flag from every open
 * activity. The last tap time and tap count live in Ref holders passed in from outside, so they
 * persist across clicks. Once capture is allowed, each further tap only shows a toast.
 */
package app.comic.ui

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.device.PrefKeys
import app.gaid.ActivityStack
import session.UserSession as AppState
import app.task.BaseActivity
import app.toast.ToastUtils
import com.dratedor.oversea.comic.ui.about.AboutActivity
import kotlin.jvm.internal.Ref

class ScreenCaptureClickListener(
    val lastClickTime: Ref.LongRef,
    val clickCount: Ref.IntRef,
    val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (AppState.isAllowScreenshot) {
            ToastUtils.show("Screen capture already allowed")
            return
        }
        
        // Example: with lastClickTime starting at 0, the first tap fails the one-second check and
        // resets the count to 1; nine more taps each under 1000 ms after the previous one raise it
        // to 10 and trigger the unlock.
        val currentTime = System.currentTimeMillis()
        
        // Ten taps, each within a second of the previous one, unlock screen capture
        if (currentTime - lastClickTime.element < 1000L) { 
            clickCount.element++
            if (clickCount.element >= 10) {
                ToastUtils.show("Screen capture is allowed")
                AppState.isAllowScreenshot = true
                
                // Kept for the next start, where BackgroundSetupTask reads it back.
                activity.lifecycleScope.launch { PrefKeys.saveToDataStore("s_app_is_allow_screenshot", true) }
                
                // Lift the secure flag from every activity already open
                val activities = ActivityStack.activities
                val size = activities.size
                var index = 0
                while (index < size) {
                    val act = activities[index] as BaseActivity
                    index++
                    try {
                        act.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // A gap of one second or more restarts the run, counting this tap as the first.
            clickCount.element = 1
        }
        
        // Updated after every tap that gets this far, so each gap is measured from the previous
        // tap.
        lastClickTime.element = System.currentTimeMillis()
    }
}
