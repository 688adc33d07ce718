/*
 * Holds a start and an end offset as public floats, both 0 until set.
 */
package app.carousel;

public final class ItemOffsets {
    public float offsetStart;
    public float offsetEnd;

    public ItemOffsets() {
    }

    public ItemOffsets(int i) {
    }
}
