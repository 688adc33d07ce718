/*
 * Creates one component per manager, lazily, either from a session supplier or, for a fragment,
 * from its activity's component. c() returns the cached component or builds it once under a lock.
 * b() separately walks context wrappers down to an activity.
 */
package N9

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import componentmanager.GeneratedComponentManager
import store.SessionStore

/**
 * The application's component manager (Hilt's ApplicationComponentManager, written out by hand):
 * creates the component once, from [supplier], the first time it is asked for. Built with a
 * fragment instead, it is that fragment's component manager (Hilt's FragmentComponentManager,
 * merged into this class): the component comes from the fragment's activity.
 */
class f_2 private constructor(private val supplier: SessionStore?, private val fragment: Fragment?) : P9.b_2 {
    /**
     * Volatile so the unlocked read in c() sees a component that another thread published.
     */
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    constructor(supplier: SessionStore) : this(supplier, null)

    constructor(fragment: Fragment) : this(null, fragment)

    override fun c(): Any {
        component?.let { return it }
        synchronized(lock) {
            // Checked again inside the lock, so two threads that both passed the first check still
            // create the component only once.
            return component ?: createComponent().also { component = it }
        }
    }

    private fun createComponent(): Any {
        if (supplier != null) return supplier.get()
        // The constructors set exactly one of supplier and fragment, so fragment is set whenever
        // supplier is null.
        val owner = fragment!!
        // The activity's component exists only once the fragment is attached to its activity.
        checkNotNull(owner.host) { "Hilt Fragments must be attached before creating the component." }
        val activityComponent = (owner.requireActivity() as GeneratedComponentManager).generatedComponent()
        return (activityComponent as g_2).fragmentComponent(owner)
    }

    companion object {
        /** The activity under [context], unwrapping context wrappers such as [h_2]. */
        @JvmStatic
        fun b(context: Context): Context {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            // With no activity under the wrappers, this is the innermost base context reached.
            return current
        }
    }
}
