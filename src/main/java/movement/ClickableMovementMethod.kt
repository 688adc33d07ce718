/*
 * Subclasses LinkMovementMethod without changing it; the companion holds a nullable shared
 * instance that callers fill and then reuse.
 */
package movement

import android.text.method.LinkMovementMethod

/**
 * The movement method of texts with clickable spans (policy links in the notices): a tap on a span
 * runs its click. One instance, created on first use, is shared by every text that sets it.
 */
class ClickableMovementMethod : LinkMovementMethod() {
    companion object {
        @JvmStatic
        var instance: ClickableMovementMethod? = null
    }
}
