package N9

import store.SessionStore

/**
 * The application's component manager (Hilt's ApplicationComponentManager, written out by hand):
 * creates the component once, from [supplier], the first time it is asked for.
 */
class f_2(private val supplier: SessionStore) : P9.b_2 {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    override fun c(): Any {
        component?.let { return it }
        synchronized(lock) {
            return component ?: supplier.get().also { component = it }
        }
    }
}
