/*
 * Holds two generic slots plus head and size, and the constructor chosen decides how they are
 * used. With the no-argument constructor it is a timestamped ring queue: first holds a LongArray
 * of times, second the matching values, head the index of the oldest entry and size the count. In
 * that mode add, clear, poll, pollBefore and getSize are synchronized, while grow, pollUntil and
 * removeHead are not synchronized themselves and are reached from add and pollBefore. Other
 * constructors make it a byte grid, size wide and head tall, that setBit fills, or a holder of
 * text-layout or intent-sender fields that the two snapshot methods read out.
 */
package app.dispatch2

import android.content.Intent
import android.content.IntentSender
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import app.result.IntentSenderRequest
import app.text.TextLayoutSnapshot
import java.util.ArrayList

class RingBuffer {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var head: Int = 0

    @JvmField
    var size: Int = 0

    companion object {
        @JvmStatic
        fun fromArray(ss: Array<String>): RingBuffer {
            // Stores a modifiable copy of the strings in first, with head set to 1.
            val buffer = RingBuffer(0)
            buffer.first = ArrayList<Any?>()
            buffer.head = 1
            val list = listOf(*ss)
            buffer.first = ArrayList(list)
            return buffer
        }
    }

    constructor() {
        // Starts with room for 10 entries; grow doubles both arrays when they are full.
        first = LongArray(10)
        second = arrayOfNulls<Any>(10)
    }

    constructor(text: String?, size: Int, head: Int) {
        first = text
        this.size = size
        this.head = head
        // Grid of size columns by head rows, with every cell starting at -1 until setBit writes 0
        // or 1.
        val bs = ByteArray(size * head)
        second = bs
        bs.fill(-1)
    }

    constructor(intentSender: IntentSender) {
        first = intentSender
    }

    constructor(paint: TextPaint?) {
        first = paint
        head = 1
        size = 1
        second = TextDirectionHeuristics.FIRSTSTRONG_LTR
    }

    constructor(head: Int, c: FloatArray, d: FloatArray, size: Int) {
        this.head = head
        // c must have three entries for every two in d; for example, c of size 6 with d of size 4
        // passes, and Long arithmetic keeps large sizes from overflowing.
        Preconditions.checkArgument((c.size * 2L) == (d.size * 3L))
        first = c
        second = d
        this.size = size
    }

    constructor(i: Int)

    /** Appends a value; a timestamp not after the newest one clears the buffer first. */
    @Synchronized
    fun add(value: Any?, timestamp: Long) {
        // The newest entry sits at (head + size - 1) modulo capacity; for example, head 3, size 2
        // and capacity 10 give index 4. Clearing on an equal or earlier time keeps the stored
        // times strictly increasing.
        val count = size
        if (count > 0) {
            val i = (head + count - 1) % (second as Array<Any?>).size
            if (timestamp <= (first as LongArray)[i]) {
                clear()
            }
        }
        grow()
        val start = head
        val newCount = size
        val values = second as Array<Any?>
        // After grow there is always a free slot at (head + size) modulo capacity.
        val i = (start + newCount) % values.size
        (first as LongArray)[i] = timestamp
        values[i] = value
        size = newCount + 1
    }

    fun toSnapshot(): TextLayoutSnapshot =
        TextLayoutSnapshot(
            first as TextPaint,
            second as TextDirectionHeuristic,
            head,
            size
        )

    fun toIntentSnapshot(): IntentSenderRequest =
        IntentSenderRequest(
            first as IntentSender,
            second as Intent,
            head,
            size
        )

    @Synchronized
    fun clear() {
        // Only the values are nulled; the old timestamps stay but are not read again until new
        // entries overwrite them, since every reader first checks size.
        head = 0
        size = 0
        (second as Array<Any?>).fill(null)
    }

    fun grow() {
        val length = (second as Array<Any?>).size
        if (size < length) {
            return
        }
        // When the buffer is full, capacity doubles and the ring is unrolled so the oldest entry
        // lands at index 0. Example: with capacity 10 and head 7, slots 7 to 9 move to 0 to 2,
        // slots 0 to 6 move to 3 to 9, and head becomes 0.
        val i = length * 2
        val ls = LongArray(i)
        val os = arrayOfNulls<Any>(i)
        val offset = length - head
        System.arraycopy(first as LongArray, head, ls, 0, offset)
        System.arraycopy(second as Array<Any?>, head, os, 0, offset)
        if (head > 0) {
            System.arraycopy(first as LongArray, 0, ls, offset, head)
            System.arraycopy(second as Array<Any?>, 0, os, offset, head)
        }
        first = ls
        second = os
        head = 0
    }

    fun markNeighbors(row: Int, column: Int, index: Int) {
        // Writes the eight bits of the character at index into a fixed pattern of cells ending at
        // (row, column), with bit 1 at the top-left cell and bit 8 at (row, column) itself.
        setBit(row - 2, column - 2, index, 1)
        setBit(row - 2, column - 1, index, 2)
        setBit(row - 1, column - 2, index, 3)
        setBit(row - 1, column - 1, index, 4)
        setBit(row - 1, column, index, 5)
        setBit(row, column - 2, index, 6)
        setBit(row, column - 1, index, 7)
        setBit(row, column, index, 8)
    }

    /** Stores bit [bit] (1 = most significant) of character [z] at the wrapped position (x, y). */
    fun setBit(x: Int, y: Int, z: Int, bit: Int) {
        val width = size
        var row = x
        var column = y
        // Negative positions wrap to the far edge and shift the other axis; for example, height 10
        // adds 10 to row and 4 - 14 % 8 = -2 to column.
        if (row < 0) {
            val height = head
            row += height
            column += 4 - (height + 4) % 8
        }
        if (column < 0) {
            column += width
            row += 4 - (width + 4) % 8
        }
        // Example: for character code 65 and bit 2, 65 and 64 is nonzero, so the cell gets 1.
        val value = if (((first as CharSequence)[z].code and (1 shl (8 - bit))) == 0) 0 else 1
        (second as ByteArray)[row * width + column] = value.toByte()
    }

    @Synchronized
    fun poll(): Any? = if (size == 0) null else removeHead()

    @Synchronized
    fun pollBefore(l: Long): Any? =
        pollUntil(l, true)

    /**
     * Removes entries from the head while their time is not after queueTime and returns the last
     * one removed, or null if none was removed. With flag false it may also take one later entry,
     * if that entry is nearer than the last one removed. Example with times 10, 20 and 30:
     * queueTime 25 returns 20 either way, and queueTime 26 with flag false returns 30.
     */
    fun pollUntil(queueTime: Long, flag: Boolean): Any? {
        var bestComponent: Any? = null
        var bestDistance = Long.MAX_VALUE
        while (size > 0) {
            val stubComponent = queueTime - (first as LongArray)[head]
            if (stubComponent < 0L && (flag || -stubComponent >= bestDistance)) {
                break
            }
            bestComponent = removeHead()
            bestDistance = stubComponent
        }
        return bestComponent
    }

    fun removeHead(): Any? {
        // Callers must make sure the queue is not empty; the slot is nulled so the buffer keeps no
        // reference to the returned value.
        Preconditions.checkState(size > 0)
        val values = second as Array<Any?>
        val start = head
        val obj = values[start]
        values[start] = null
        head = (start + 1) % values.size
        size--
        return obj
    }

    fun setHead(head: Int) {
        this.head = head
    }

    fun setIntent(obj: Intent?) {
        second = obj
    }

    fun setSizeAndHead(size: Int, head: Int) {
        this.size = size
        this.head = head
    }

    fun setSize(size: Int) {
        this.size = size
    }

    fun setDirection(direction: TextDirectionHeuristic?) {
        second = direction
    }

    @Synchronized
    fun getSize(): Int =
        size
}
