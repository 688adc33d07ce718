/*
 * Defines a key whose equality covers owner, name and kind, with a hash built from the same three
 * fields so that equal keys land together in hash maps.
 */
package app.imageload

import app.imageload.model.Kind
import app.imageload.model.Owner

class LookupKey(val owner: Owner, val name: String?, val kind: Kind) : BaseKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookupKey) return false
        if (owner != other.owner) return false
        if (name != other.name) return false
        // Kind is compared by reference, not with equals.
        if (kind !== other.kind) return false
        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        return result
    }
}
