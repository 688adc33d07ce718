/*
 * Describes a leaf serial type that has no elements. Its identity is the serial name plus the
 * primitive kind, and both equals and hashCode use that pair, so instances with the same pair
 * match as keys. Every per-element accessor throws IllegalStateException, and elementCount returns
 * 0, so code that loops up to elementCount never reaches them.
 */
package app.serial

import app.descriptors.Descriptor
import app.descriptors.PrimitiveTypeKind
import app.kinds.DescriptorKind

/**
 * Primitive descriptor for various primitive serial kinds.
 */
public class PrimitiveDescriptor(
    public val serialName: String,
    public val kind: PrimitiveTypeKind
) : Descriptor {
    override fun serialName(): String {
        return serialName
    }

    override fun isNullable(): Boolean {
        return false
    }

    /**
     * Unlike the class descriptor's -3 for an unknown name, every lookup here throws.
     */
    override fun indexOf(name: String): Int {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun kind(): DescriptorKind {
        return kind
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        return run { serialName() == other.serialName() && kind == other.kind }
    }

    override fun elementCount(): Int {
        return 0
    }

    override fun getElementName(index: Int): String {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getAnnotations(): List<Annotation> {
        return emptyList()
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun hashCode(): Int {
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    override fun getElementDescriptor(index: Int): Descriptor {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun isElementOptional(index: Int): Boolean {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    /**
     * Only the serial name appears in the text; the kind is left out.
     */
    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}
