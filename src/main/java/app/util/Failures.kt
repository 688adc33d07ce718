package app.util

import android.util.Log

/** Reports a failure that must not stop the caller (a throwing app callback). */
fun handleFailure(t: Throwable) {
    Log.e("Evrimex_Comic", "callback failed", t)
}
