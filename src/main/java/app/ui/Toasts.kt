/*
 * A top-level helper that calls Toaster directly, not through ToastUtils.
 */
package app.ui

import com.hjq.toast.Toaster

/** Shows [text] as a toast; null or empty text shows nothing. */
fun showToast(text: String?) {
    if (!text.isNullOrEmpty()) Toaster.show(text)
}
