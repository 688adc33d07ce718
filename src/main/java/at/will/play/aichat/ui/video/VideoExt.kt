package at.will.play.aichat.ui.video

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The lifecycle of the screen a view was inflated in: the first LifecycleOwner among the context
 * and the contexts it wraps; null for a context outside any screen.
 */
internal fun Context.getLifecycle(): Lifecycle? {
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) return context.lifecycle
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

/** A duration in milliseconds as text in the given pattern, e.g. "mm:ss". */
internal fun longToString(time: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(time))
