/*
 * f_2 implements it and caches the component on the first c() call.
 */
package P9

/**
 * Something that owns the app's injection component (Hilt's GeneratedComponentManager, written out
 * by hand): [c] returns the component, creating it on first use.
 */
interface b_2 {
    fun c(): Any
}
