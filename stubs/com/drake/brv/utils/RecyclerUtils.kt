// Stand-in for the RecyclerView extensions of BRV (com.drake.brv.utils.RecyclerUtilsKt,
// com.github.liangjingkanji:BRV), which no registry serves here. Only the members the app calls.
package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/** The BindingAdapter set by setup; throws when the list has another adapter or none. */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter
        ?: throw NullPointerException("RecyclerView has no BindingAdapter: call setup first")

/** The models of the list's BindingAdapter. */
var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

/** The models of the list's BindingAdapter as a mutable list. */
val RecyclerView.mutable: ArrayList<Any?>
    get() = bindingAdapter.mutable

/** Adds [models] at the end, or at [index] of the models, and notifies the insert. */
fun RecyclerView.addModels(models: List<Any?>?, index: Int = -1) {
    if (models.isNullOrEmpty()) return
    val adapter = bindingAdapter
    val data = adapter.mutable
    val position = if (index in 0..data.size) index else data.size
    data.addAll(position, models)
    adapter.notifyItemRangeInserted(position, models.size)
}

/** Gives the list a vertical LinearLayoutManager. */
fun RecyclerView.linear(): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    return this
}

/** Gives the list a vertical GridLayoutManager with [spanCount] columns. */
fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

/**
 * Creates a BindingAdapter, lets [block] configure it and sets it as the list's adapter. A list with
 * no layout manager yet (none in its layout either) gets a vertical linear one.
 */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    if (layoutManager == null) linear()
    this.adapter = adapter
    return adapter
}
