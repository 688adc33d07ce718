/*
 * Returns a layout inflater cloned into this wrapper when asked for one; every other system
 * service comes from the base context. The inflater is made on the first request, from the
 * inflater passed in or else the base context's.
 */
package N9

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * A fragment's context (Hilt's ViewComponentManager.FragmentContextWrapper, written out by hand):
 * its activity's context, whose layout inflater inflates views in this context, so they can find
 * the fragment they belong to.
 */
class h_2 private constructor(base: Context, private var baseInflater: LayoutInflater?, val fragment: Fragment) :
    ContextWrapper(base) {
    private var inflater: LayoutInflater? = null

    constructor(base: Context, fragment: Fragment) : this(base, null, fragment)

    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, inflater, fragment)

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE != name) {
            return baseContext.getSystemService(name)
        }
        // Cloned once and cached, so every inflation through this context uses the same inflater.
        if (inflater == null) {
            val source = baseInflater ?: LayoutInflater.from(baseContext).also { baseInflater = it }
            inflater = source.cloneInContext(this)
        }
        return inflater
    }
}
