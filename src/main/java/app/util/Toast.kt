package app.util

import app.toast.ToastUtils

/** Shows this message as a toast. */
fun String.toast() {
    ToastUtils.show(this)
}
