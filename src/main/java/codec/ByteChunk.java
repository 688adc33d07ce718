/*
 * Pairs a byte array with a used length; the size-only constructor leaves length at 0.
 */
package codec;

public final class ByteChunk {
    public final byte[] data;
    public int length;

    public ByteChunk(int size) {
        this.data = new byte[size];
    }

    public ByteChunk(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
