/*
 * A thin static wrapper that passes any text, even empty, straight to Toaster.
 */
package app.toast

import com.hjq.toast.Toaster

/** The app's toast. */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence) {
        Toaster.show(text)
    }
}
