/*
 * Adapts a function into a LiveData Observer that passes each change to the function. Equality and
 * hash code follow the wrapped function, so wrappers around the same function compare equal.
 */
package app.adapter.binder

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val kind: Int, private val function: (Nothing) -> Any?) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as (Any?) -> Any?)(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) : Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() : Int = function.hashCode()
}
