/*
 * The footer is a plain String model, so the list must register a layout for String.
 */
package app.adapter

import com.drake.brv.BindingAdapter

/** Adds [text] as the list's footer row (a String model, laid out by the list's String type). */
fun BindingAdapter.addFooterText(text: String) {
    addFooter(text)
}
