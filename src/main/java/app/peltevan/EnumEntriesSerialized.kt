/*
 * Serialises only the enum's class. On deserialisation it rebuilds the entries from that class's
 * constants through G_2.l.
 */
package app.peltevan

import androidx.room.G_2
import java.io.Serializable

internal class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
        /**
         * Taken from the array's component type, so the element type of the array decides which
         * constants are restored.
         */
        private val enumClass: Class<*> = entries.javaClass.componentType!!

        private fun readResolve(): Any {
            val enumConstants = enumClass.enumConstants
            return G_2.l(enumConstants as Array<Enum<*>>)
        }

        companion object {
            private const val serialVersionUID: Long = 0
        }
    }
