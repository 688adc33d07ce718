/*
 * Calls BRV's extension functions through plain functions that take the list as their first
 * argument.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

/** BRV's RecyclerView extensions as the library's lists call them, with the list first. */
object RecyclerViewUtils {

    /** Sets up the list with a BindingAdapter that [block] (a setup block class) configures. */
    fun setup(rv: RecyclerView, block: (BindingAdapter, RecyclerView) -> Any?): BindingAdapter =
        rv.setup { block(this, it) }

    /**
     * Reads back the adapter that setup attached to the list.
     */
    fun getBindingAdapter(rv: RecyclerView): BindingAdapter = rv.bindingAdapter

    fun setModels(rv: RecyclerView, models: List<Any?>?) {
        // Replaces all of the list's models at once, whereas addModels appends to those already
        // shown.
        rv.models = models
    }

    /** Appends [models]; [mask] is the call's default-argument mask (the index left at its default: the end). */
    fun addModels(rv: RecyclerView, models: List<Any?>?, mask: Int) {
        rv.addModels(models)
    }
}
