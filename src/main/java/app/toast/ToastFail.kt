/*
 * Forwards the receiver unchanged to ToastUtils.show, which hands it to Toaster.
 */
package app.toast

/** Shows this message as a failure toast. */
fun String.toast_fail() {
    ToastUtils.show(this)
}
