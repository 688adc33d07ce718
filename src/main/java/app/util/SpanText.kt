package app.util

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.drake.spannable.replaceSpan

/** This text with each occurrence of [sub] set in bold, in the colour [color] gives. */
fun String.boldAndColor(sub: String, color: () -> Int): CharSequence =
    replaceSpan(sub) { listOf(StyleSpan(Typeface.BOLD), ForegroundColorSpan(color())) }
