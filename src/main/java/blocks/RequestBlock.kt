package blocks

import kotlin.coroutines.Continuation
import prefs.PrefKeys

/**
 * The search history clear's request: stores an empty string under s_app_search_history, which
 * the history load reads as no keywords. Built as the merged suspend lambda it stands for is
 * (arity, kind, continuation slot); kind 1 is the only one called.
 */
class RequestBlock(val arity: Int, val kind: Int) : suspend () -> Any? {
    constructor(arity: Int, kind: Int, continuation: Continuation<*>?) : this(arity, kind)

    override suspend fun invoke(): Any? {
        PrefKeys.putString("s_app_search_history", "")
        return Unit
    }
}
