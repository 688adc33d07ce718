/*
 * Describes a class-shaped serial type with a fixed number of named elements. The addElement
 * method fills each element's name, optional flag and annotations in order. Child descriptors,
 * type parameters and the hash are computed lazily by separate initializer objects on first use.
 * The name-to-index map is built only when the last element is added, so indexOf and keys see
 * nothing before then. Equality and hashing read those lazy values, and toString pairs each
 * element name with its child descriptor's serial name.
 */
package app.serial

import app.descriptors.Descriptor
import app.descriptors.StructuredKind
import app.errors.ErrorCatalog
import app.kinds.DescriptorKind

open class ClassDescriptor(
    val serialName: String,
    val owner: SerializerOwner?,
    val elementCount: Int,
) : Descriptor, DescriptorWithIndex {
    /**
     * Starts at -1 so that the first addElement call writes slot 0.
     */
    private var currentIndex: Int = -1
    val elementNames: Array<String> = Array(elementCount) { "[UNINITIALIZED]" }
    val elementAnnotations: Array<List<Annotation>?> = arrayOfNulls(elementCount)
    val elementOptional: BooleanArray = BooleanArray(elementCount)
    /**
     * Stays empty until the final element is added, and with elementCount 0 it is never built.
     */
    var indexByName: Map<String, Int> = emptyMap()

    /**
     * PUBLICATION mode lets several threads run the initializer at once but publishes only the
     * first result. The value is read as an array whose entries each yield an element descriptor.
     */
    private val childDescriptors: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, ClassDescriptorInit(this, 0))

    private val typeParams: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, TypeParamsInit(this))

    private val hashValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, ClassDescriptorInit(this, 1))

    final override fun serialName(): String {
        return serialName
    }

    final override fun keys(): Set<String> {
        return indexByName.keys
    }

    final override fun isNullable(): Boolean {
        return false
    }

    final override fun indexOf(name: String): Int {
        val index = indexByName[name]
        // -3: no element with this name
        return index ?: -3
    }

    final override fun kind(): DescriptorKind {
        return StructuredKind.CLASS
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassDescriptor) return false
        val o = if (serialName == other.serialName()) other else return false

        // Type parameters are compared item by item, then each element's descriptor is compared by
        // serial name and kind. Element names themselves are not compared.
        if ((typeParams.value as Array<Descriptor>).contentEquals(o.typeParams.value as Array<Descriptor>)) {
            val f1 = other.elementCount()
            val elementCount = this.elementCount
            return if (elementCount == f1) {
                for (i in 0..<elementCount) {
                    if (getElementDescriptor(i).serialName() != other.getElementDescriptor(i).serialName() ||
                        getElementDescriptor(i).kind() != other.getElementDescriptor(i).kind()
                    )
                        return false
                }
                true
            } else {
                false
            }
        }
        return false
    }

    final override fun elementCount(): Int {
        return elementCount
    }

    final override fun getElementName(index: Int): String {
        return elementNames[index]
    }

    final override fun getElementAnnotations(index: Int): List<Annotation> {
        return elementAnnotations[index] ?: emptyList()
    }

    final override fun getAnnotations(): List<Annotation> {
        return emptyList()
    }

    override fun hashCode(): Int {
        return (hashValue.value as Number).toInt()
    }

    final override fun getElementDescriptor(index: Int): Descriptor {
        return (childDescriptors.value as Array<ErrorCatalog>)[index].descriptor()
    }

    override fun isInline(): Boolean {
        return false
    }

    final override fun isElementOptional(index: Int): Boolean {
        return elementOptional[index]
    }

    /**
     * Example with elementCount 2: addElement("id", false) fills slot 0, then addElement("name",
     * true) fills slot 1 and builds {id=0, name=1}. A repeated name keeps the later index, and a
     * call beyond elementCount overruns the arrays.
     */
    fun addElement(name: String, optional: Boolean) {
        currentIndex += 1
        val i = currentIndex
        elementNames[i] = name
        elementOptional[i] = optional
        elementAnnotations[i] = null
        if (i == elementCount - 1) {
            val map = HashMap<String, Int>()
            val length = elementNames.size
            for (i1 in 0..<length) {
                map[(elementNames[i1])] = i1
            }
            indexByName = map
        }
    }

    final override fun toString(): String {
        return elementCount.let {
            // With no elements the range 0..-1 is empty and the result is just "Name()". Otherwise
            // it looks like "User(id: Int, name: String)".
            IntRange(0, it - 1).joinToString(", ", serialName + "(", ")") {
                elementNames[it] + ": " + getElementDescriptor(it).serialName()
            }
        }
    }
}
