/*
 * Holds three unrelated roles in one class, fixed by which constructor runs. The capacity
 * constructor makes a key/value builder that stores pairs flat in an array, keys at even slots and
 * values at odd ones, and grows it as put and putAll add entries. The no-argument constructor
 * makes a JSON path renderer, where data holds the path elements, state holds one int per element
 * and size indexes the deepest element. The image constructor makes a transition whose execute
 * crossfades a request result into its target view. data, state and size are reused with different
 * meanings in each role.
 */
package app.support

import app.descriptor.Descriptor
import app.descriptor.DescriptorKind
import app.drawable.CrossfadeDrawable
import app.json.PathTombstone
import app.player.UnmatchedCaseException
import app.request.ErrorResult
import app.request.ImageResult
import app.request.SuccessResult
import app.target.ImageTarget
import app.transition.Transition
import app.util.DisplayUtils

/**
 * Holder shared by three roles, chosen by [kind]:
 * 0 collects key/value pairs for a map, 1 renders a JSON path,
 * 2 crossfades a result drawable into an image target.
 */
class PathBuilder : Transition {
    val kind: Int
    var data: Any? = null
    var size: Int = 0
    var state: Any? = null

    constructor() {
        kind = 1
    }

    constructor(target: ImageTarget, result: ImageResult, durationMillis: Int) {
        kind = 2
        this.data = target
        this.state = result
        this.size = durationMillis
        // The fields are assigned before the check, but a non-positive duration still throws, so
        // no instance is returned.
        if (durationMillis <= 0) {
            throw IllegalArgumentException("durationMillis must be > 0.")
        }
    }

    constructor(capacity: Int) {
        kind = 0
        // Two slots per entry: a capacity of 4 gives an 8-slot array.
        data = arrayOfNulls<Any>(capacity * 2)
        size = 0
    }

    override fun execute() {
        val job = data as ImageTarget
        val result = state as ImageResult
        val completionSignal = result is SuccessResult
        // Fades from whatever the view currently shows to the result's drawable over size
        // milliseconds; the last flag is false only for a cached success.
        val value = CrossfadeDrawable(job.view.drawable, result.drawable(), result.request().scale, size, !completionSignal || !(result as SuccessResult).cached)
        // Success and error results set the same crossfade; any other result type throws.
        if (completionSignal) {
            job.setDrawable(value)
        } else if (result is ErrorResult) {
            job.setDrawable(value)
        } else {
            throw UnmatchedCaseException(false)
        }
    }

    fun build(): ArrayBackedMap {
        (state as DuplicateKey?)?.let { throw it.exception() }
        val map = ArrayBackedMap.create(size, data as Array<Any?>, this)
        (state as DuplicateKey?)?.let { throw it.exception() }
        return map
    }

    fun toPath(): String {
        val sb = StringBuilder("$")
        var i = 0
        // size is the index of the deepest element, so elements 0 through size are rendered.
        val length = size + 1
        while (i < length) {
            val element = (data as Array<Any?>)[i]
            if (element is Descriptor) {
                val param = element
                if (param.kind() == DescriptorKind.LIST) {
                    // For list descriptors state holds the element index, and -1 means no index
                    // yet, so nothing is appended for it.
                    if ((state as IntArray)[i] != -1) {
                        sb.append("[")
                        sb.append((state as IntArray)[i])
                        sb.append("]")
                    }
                } else {
                    val index = (state as IntArray)[i]
                    // For other descriptors state holds the field index, which elementName turns
                    // into a name; a negative index adds nothing. Example: a list descriptor with
                    // index 2 followed by an object descriptor with index 0 renders "$[2]." plus
                    // the name of field 0.
                    if (index >= 0) {
                        sb.append(".")
                        sb
                            .append(
                                param
                                    .elementName(index),
                            )
                    }
                }
            } else if (element !== PathTombstone.INSTANCE) {
                sb.append("['")
                sb.append(element)
                sb.append("']")
            }
            i++
        }
        return sb.toString()
    }

    fun put(
        key: Any?,
        value: Any?,
    ) {
        // Slots needed once this entry is added: with 3 entries stored, 8 slots are required, so a
        // 6-slot array is grown through Capacities.expandedCapacity.
        val newSize: Int = (this.size + 1) * 2
        val current = this.data as Array<Any?>
        if (newSize > current.size) {
            this.data = current.copyOf(Capacities.expandedCapacity(current.size, newSize))
        }
        // The entry is checked before it is written, so a rejected pair leaves the entries and
        // size unchanged.
        DisplayUtils.checkEntry(key, value)
        val entries = this.data as Array<Any?>
        val count: Int = this.size
        entries[count * 2] = key
        entries[count * 2 + 1] = value
        this.size = count + 1
    }

    fun putAll(iterable: Iterable<*>) {
        if (iterable is Collection<*>) {
            // Only collections report a size, so only they get the array presized once; other
            // iterables rely on growth inside put.
            val newSize: Int = (iterable.size + this.size) * 2
            val current = this.data as Array<Any?>
            if (newSize > current.size) {
                this.data = current.copyOf(Capacities.expandedCapacity(current.size, newSize))
            }
        }
        for (element in iterable) {
            // Every element must be a Map.Entry, or the cast throws partway through, leaving
            // earlier entries already added.
            val entry = element as Map.Entry<*, *>
            put(entry.key, entry.value)
        }
    }

    override fun toString(): String =
        when (kind) {
            0 -> super.toString()
            1 -> toPath()
            else -> super.toString()
        }
}
