/*
 * Adapts a Kotlin function to LiveData's Observer, so each value the LiveData sends reaches
 * function unchanged. Whatever function returns is discarded.
 */
package app.ui.support

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [function] (the compiled form of
 * `observe(owner) { ... }`); [kind] and [flag] are unused slots of the compiled class.
 */
class LiveDataObserver(
    private val function: (Any?) -> Any?,
    private val kind: Byte = 0,
    private val flag: Boolean = false,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
