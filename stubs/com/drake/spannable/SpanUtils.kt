// Stand-in for the CharSequence extensions of spannable (com.drake.spannable.SpanUtilsKt,
// com.github.liangjingkanji:spannable), which no registry serves here. Only the members the app
// calls: replaceSpan, setSpan and addSpan.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Finds every occurrence of [oldValue] and hands its match to [replacement], which returns what to
 * put there: a span (or a list or array of spans) set over the match, a CharSequence that replaces
 * the matched text, or null to leave that occurrence as it is.
 */
fun CharSequence.replaceSpan(
    oldValue: String,
    ignoreCase: Boolean = false,
    replacement: (MatchResult) -> Any?,
): CharSequence {
    if (oldValue.isEmpty()) return this
    val regex = if (ignoreCase) Regex(Regex.escape(oldValue), RegexOption.IGNORE_CASE) else Regex(Regex.escape(oldValue))
    val matches = regex.findAll(this).toList()
    if (matches.isEmpty()) return this
    val builder = SpannableStringBuilder(this)
    // From the last match back, so replacing text does not move the ranges still to come.
    for (match in matches.asReversed()) {
        val start = match.range.first
        val end = match.range.last + 1
        when (val value = replacement(match) ?: continue) {
            is CharSequence -> builder.replace(start, end, value)
            else -> builder.setSpans(value, start, end)
        }
    }
    return builder
}

/** Sets [what] (a span, or a list or array of spans) over [start] until [end] of a copy of this text. */
fun CharSequence.setSpan(what: Any?, start: Int, end: Int): CharSequence {
    val builder = SpannableStringBuilder(this)
    builder.setSpans(what, start, end)
    return builder
}

/** Appends [text] with [what] (a span, or a list or array of spans) set over the appended part. */
fun CharSequence.addSpan(text: CharSequence, what: Any?): CharSequence {
    val builder = SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    builder.setSpans(what, start, builder.length)
    return builder
}

private fun Spannable.setSpans(what: Any?, start: Int, end: Int) {
    when (what) {
        null -> Unit
        is List<*> -> what.forEach { setSpans(it, start, end) }
        is Array<*> -> what.forEach { setSpans(it, start, end) }
        else -> setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
