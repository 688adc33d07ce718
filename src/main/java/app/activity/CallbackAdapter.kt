/*
 * Wraps a one-argument function or a MultiLambda as a LiveData Observer. [idx] records which
 * constructor built it, so that change delivery, the exposed delegate and equality all cast the
 * stored function the same way.
 */
package app.activity

import androidx.lifecycle.Observer
import app.feature.MultiLambda
import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter: Observer<Any?>, FunctionAdapter {
    private var idx = -1
    private var function: Any? = null

    constructor(i: Int, function: Function1<Any?, Unit>){
        idx = i
        this.function = function
    }

    constructor(function: MultiLambda){
        this.function = function
        idx = 2
    }

    override fun getFunctionDelegate(): Function<*> {
        return when(idx){
            0 -> {
                function as Function1<*, *>
            }
            1 -> {
                function as Function1<*, *>
            }
            else ->  function as MultiLambda
        }
    }
    override fun onChanged(value: Any?) {
        when(idx){
            0,1 -> {
                @Suppress("UNCHECKED_CAST")
                (function as Function1<Any?, Unit?>).invoke(value)
            }
            else -> {
                (function as MultiLambda).invoke(value)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when(idx){
            0,1 -> {
                // Adapters compare equal when their delegates are equal, so a second adapter built
                // around the same function matches the first.
                other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            }
            else -> {
                other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            }
        }
    }

    override fun hashCode(): Int {
        // Hashes only the wrapped function, so adapters that are equal under equals also hash
        // alike.
        return function.hashCode()
    }
}
