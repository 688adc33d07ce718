/*
 * Returns the stream's internal array uncopied; bytes past size() are unused capacity.
 */
package imagecache

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {

    fun getBuffer(): ByteArray = buf
}
