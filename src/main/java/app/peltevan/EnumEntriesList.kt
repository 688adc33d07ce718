/*
 * Presents an enum's constants as a read-only list whose lookups take constant time, because each
 * constant's ordinal is used as its index. writeReplace sends serialisation through
 * EnumEntriesSerialized, and readObject refuses direct deserialisation. An instance can therefore
 * come back only through that proxy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.peltevan

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.collections.AbstractList

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumEntries<E>, Serializable {
        override fun get(index: Int): E {
            checkElementIndex(index, entries.size)
            return entries[index]
        }

        @Suppress("ShadowedElvis", "UNCHECKED_CAST")
    override fun indexOf(element: E): Int {
            // Matches by identity at the ordinal slot, so a constant of another enum gives -1. For
            // example, ordinal 2 against a two-entry array gets null from getOrNull, so the result
            // is -1.
            val ordinal = (element as? Enum<E>)?.ordinal ?: return -1
            return if (entries.getOrNull(ordinal) === element) ordinal else -1
        }
        @Suppress("ShadowedElvis", "UNCHECKED_CAST")
    override fun lastIndexOf(element: E): Int {
            // Same result as indexOf, because each constant appears exactly once.
            val ordinal = (element as? Enum<E>)?.ordinal ?: return -1
            return if (entries.getOrNull(ordinal) === element) ordinal else -1
        }

        override fun contains(element: E): Boolean {
            return (element as? Enum<E>)?.let { entries.getOrNull(it.ordinal) === it } ?: false
        }

        override val size: Int get() = entries.size

        private fun writeReplace(): Any = EnumEntriesSerialized(entries)
        private fun readObject(ois: ObjectInputStream) {
            throw InvalidObjectException("Deserialization is supported via proxy only")
        }
    }
