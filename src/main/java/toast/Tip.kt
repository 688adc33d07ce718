/*
 * Hands the text to the Toaster library, which shows it as a short toast.
 */
package toast

import com.hjq.toast.Toaster

/** Shows a short toast with the text (the chat module's screens and dialogs show their messages so). */
fun tip(text: CharSequence) {
    Toaster.show(text)
}
