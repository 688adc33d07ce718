/*
 * Keeps a circular queue in a power-of-two array indexed by head and tail, with mask wrapping each
 * index. addInt stores ints and add stores QueueEntry objects, so elements must already hold an
 * int[] or an Object[] of the matching kind. When a write makes tail meet head, the array doubles
 * instead of rejecting the write. getHead and expandBytes read elements as ByteChunk entries.
 */
package codec;

import app.flow.QueueEntry;

import kotlin.collections.ArraysKt;

public final class RingBuffer {
    /**
     * Holds an int[], Object[] or ByteChunk[] depending on the methods used; the no-argument
     * constructor sets an int[].
     */
    public Object elements;
    public int head;
    public int mask;
    public int tail;

    public RingBuffer() {
        // 8 has one set bit, so the rounding branch is skipped and the buffer starts with 8 slots
        // and mask 7.
        int capacity = 8;
        if (Integer.bitCount(8) != 1) {
            capacity = Integer.highestOneBit(7) << 1;
        }
        this.mask = capacity - 1;
        this.elements = new int[capacity];
    }

    // Leaves the storage unallocated.
    public RingBuffer(int ignored) {
    }

    public final void addInt(int val) {
        int[] array = (int[]) this.elements;
        int index = this.tail;
        array[index] = val;
        // Tail wraps through the mask: with 8 slots, tail 7 becomes (7 + 1) & 7 = 0.
        this.tail = (this.mask & (index + 1));
        int newTail = this.tail;
        int oldHead = this.head;
        // Equality right after a write means all slots are in use, since an empty buffer also has
        // head == tail.
        if (newTail == oldHead) {
            // Full: double the capacity and move the contents to the start of the new array
            int p = array.length;
            int head = p - oldHead;
            int newCapacity = p << 1;
            // Doubling past 2^30 overflows to a negative size, which ends in the exception below.
            if (newCapacity >= 0) {
                int[] n = new int[newCapacity];
                ArraysKt.j(0, oldHead, array, n, p);
                int[] tmp = (int[]) this.elements;
                ArraysKt.j(head, 0, tmp, n, this.head);
                this.elements = n;
                // After growth the oldest element sits at index 0 and the old length p is the next
                // free slot; with 8 slots, head becomes 0, tail 8 and mask 15.
                this.head = 0;
                this.tail = p;
                this.mask = n.length - 1;
                return;
            }
            throw new RuntimeException("Max array capacity exceeded");
        }
    }

    public final void add(QueueEntry val) {
        Object[] array = (Object[]) this.elements;
        int index = this.tail;
        array[index] = val;
        this.tail = (this.mask & (index + 1));
        int newTail = this.tail;
        int oldHead = this.head;
        // Same full check and doubling as addInt, on an Object[].
        if (newTail == oldHead) {
            // Full: double the capacity and move the contents to the start of the new array
            int p = array.length;
            int head = p - oldHead;
            int newCapacity = p << 1;
            if (newCapacity >= 0) {
                Object[] n = new Object[newCapacity];
                ArraysKt.l(array, 0, n, oldHead, p);
                Object[] tmp = (Object[]) this.elements;
                ArraysKt.l(tmp, head, n, 0, this.head);
                this.elements = n;
                this.head = 0;
                this.tail = p;
                this.mask = n.length - 1;
                return;
            }
            throw new RuntimeException("Max array capacity exceeded");
        }
    }

    public final ByteChunk getHead() {
        // Returns the element at head without removing it; elements must be a ByteChunk[] here.
        return ((ByteChunk[]) this.elements)[head];
    }

    /**
     * Builds tail * col rows: each ByteChunk in order supplies col consecutive rows, each of its
     * bytes repeated symbolSize times, and the rows are written in reverse order. With data [5,
     * 9], symbolSize 2 and col 3, chunk 0 fills the last three rows with [5, 5, 9, 9].
     */
    public final byte[][] expandBytes(int symbolSize, int col) {
        int rows = this.tail;
        int cols = this.mask * symbolSize;
        // The preallocated width of mask * symbolSize is replaced row by row, so the final width
        // comes from each chunk's data length.
        byte[][] result = new byte[rows * col][cols];
        int numPixels = rows * col;
        int idx = 0;
        while (true) {
            int idx2 = idx;
            if (idx2 >= numPixels) {
                break;
            }
            byte[] data = ((ByteChunk[]) this.elements)[idx2 / col].data;
            int expand_length = data.length * symbolSize;
            byte[] expand = new byte[expand_length];
            for (int idx22 = 0; idx22 < expand_length; idx22++) {
                expand[idx22] = data[idx22 / symbolSize];
            }
            // Rows are stored bottom-up
            result[(numPixels - idx2) - 1] = expand;
            idx = idx2 + 1;
        }
        return result;
    }
}
