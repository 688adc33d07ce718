/*
 * Resolves a string resource, turning BaseExtension's nullable result into a non-null string so
 * callers need no null check.
 */
package util

import androidx.annotation.StringRes
import com.welbeno.common.utils.BaseExtension

/** The app's strings by id (through BaseExtension's context); empty while no context is held. */
object StringResolver {
    fun getString(@StringRes id: Int): String = BaseExtension.getString(id).orEmpty()
}
