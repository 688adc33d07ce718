/*
 * Gives the activity component a default builder for each fragment's component, passing itself as
 * the parent; f_2 calls it.
 */
package N9

import androidx.fragment.app.Fragment
import app.startup.FragmentComponent

/**
 * The activity component as the parent of its fragments' components (Hilt's
 * FragmentComponentManager.FragmentComponentBuilderEntryPoint, written out by hand).
 */
interface g_2 {
    fun fragmentComponent(fragment: Fragment): Any = FragmentComponent(this, fragment)
}
