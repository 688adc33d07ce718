/*
 * Two checks used while setting up list adapters. Each throws IllegalArgumentException naming the
 * argument that is null, then gives its result.
 */
package util

import java.lang.reflect.Modifier

/** Helpers R8 pulled out of the app's BRV setup blocks. */
object StringUtils {

    /**
     * Whether [type] is an interface (its layout goes in the adapter's interface pool); [scope] and
     * [recyclerView] are the setup block's receiver and argument, null-checked under their names.
     */
    @JvmStatic
    fun isInterfaceType(scope: Any?, scopeName: String, recyclerView: Any?, name: String, type: Class<*>): Boolean {
        requireNotNull(scope) { "$scopeName is null" }
        requireNotNull(recyclerView) { "$name is null" }
        // Reads the class's modifier bits: an interface such as List gives true, a class such as
        // String false.
        return Modifier.isInterface(type.modifiers)
    }

    /** The body of a type-pool entry: checks its receiver, named [name], and gives [layoutRes]. */
    @JvmStatic
    fun resourceId(position: Number, receiver: Any?, name: String, layoutRes: Int): Int {
        // The message uses the given name, so name "it" with a null receiver throws "it is null".
        requireNotNull(receiver) { "$name is null" }
        return layoutRes
    }
}
