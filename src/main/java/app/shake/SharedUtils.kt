/*
 * Gathers unrelated helpers around an abstract zxing Writer. The instance side turns a boolean
 * module pattern into a BitMatrix: p calls defaultMargin and then the subclass's encodeToPattern,
 * and the compare-and-set style abstract methods leave future bookkeeping to subclasses. The
 * companion holds stateless functions: a lookahead that picks the cheapest of six encodation modes
 * through findMinimumCost and the character predicates, and a chunked stream reader joined by
 * joinByteChunks. It also has helpers to attach, detach and convert badge drawables, event-mapping
 * JSON parsing, an app-op permission check, Base64 helpers and Room SQL helpers. The companion
 * holds only constants, so these functions need no call order.
 */
package app.shake

import com.zhpan.bannerview.provider.RoundViewOutlineProvider
import androidx.room.PooledConnection
import androidx.concurrent.futures.AbstractResolvableFuture
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.LocaleList
import android.os.Process
import android.text.TextPaint
import android.util.Base64
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.support.ExceptionGuard
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ParameterComponent
import com.facebook.appevents.codeless.internal.PathComponent
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeState
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.internal.ParcelableSparseArray
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import androidx.core.os.LocaleListCompat
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.io.InputStream
import com.zhpan.bannerview.BannerViewPager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.modules.SerializersModule
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The one-dimensional code writer part stands on zxing's [Writer]; the merged interface with a()
 * and b() (S.g0_2) is unknown, so they are plain members here.
 */
abstract class SharedUtils : Writer {

    /** Returns the margin used when no MARGIN hint is given. */
    open fun defaultMargin(): Int {
        // Subclasses may override this. p calls it on every call but uses the value only when the
        // hints have no MARGIN entry.
        return 10
    }

    open fun a() {}

    open fun b() {}

    /**
     * Turns contents into a BitMatrix 200 rows tall. encodeToPattern gives one boolean per module,
     * each module is widened to a whole number of pixels, and the pattern is centred, with an odd
     * leftover pixel falling to the right. A width below pattern size plus margin is raised to
     * that sum, so multiple is at least 1.
     */
    open fun p(contents: String, width: Int, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        // Empty contents fail with IllegalArgumentException before any hint or pattern work is
        // done.
        require(contents.isNotEmpty()) { "Found empty contents" }

        val fallbackMargin = defaultMargin()
        // The hint is read through toString().toInt(), so an Integer 5 and the string "5" both
        // give 5. A non-numeric value throws NumberFormatException, and a null value under a
        // present key throws from the !!.
        val requestedMargin = if (hints.containsKey(EncodeHintType.MARGIN)) {
            hints[EncodeHintType.MARGIN]!!.toString().toInt()
        } else {
            fallbackMargin
        }

        val pattern = encodeToPattern(contents)
        // The margin counts as part of the input width, so the scale leaves room for quiet zones;
        // with 67 modules, margin 10 and width 200, inputWidth is 77, codeWidth 200, multiple 2 and
        // leftPadding (200 - 134) / 2 = 33.
        val inputWidth = pattern.size + requestedMargin
        val codeWidth = max(width, inputWidth)
        // Height is always 200 rows, whatever width or hints are passed.
        val codeHeight = max(1, 200)
        val multiple = codeWidth / inputWidth
        val leftPadding = (codeWidth - (pattern.size * multiple)) / 2

        val output = BitMatrix(codeWidth, codeHeight)
        var outputX = leftPadding
        var inputX = 0
        while (inputX < pattern.size) {
            if (pattern[inputX]) {
                // setRegion takes left, top, width and height, so each dark module fills a
                // full-height strip that is multiple pixels wide. Light modules only advance
                // outputX.
                output.setRegion(outputX, 0, multiple, codeHeight)
            }
            outputX += multiple
            ++inputX
        }
        return output
    }

    /**
     * Returns one entry per module, true for dark. Its size sets the scale and the padding in p.
     */
    abstract fun encodeToPattern(contents: String): BooleanArray

    // The future's Waiter and Listener classes are package-private in androidx.concurrent, so
    // waiters and listeners are typed as Any.
    abstract fun compareAndSetNode(
        future: AbstractResolvableFuture<*>,
        expect: Any,
        update: Any,
    ): Boolean

    abstract fun onThreadAssigned(waiter: Any, thread: Thread)

    /**
     * Unlike the node and entry variants, expect and update are nullable here, so the value slot
     * can be compared against null or set to null.
     */
    abstract fun compareAndSetValue(
        future: AbstractResolvableFuture<*>,
        expect: Any?,
        update: Any?,
    ): Boolean

    abstract fun compareAndSetEntry(
        future: AbstractResolvableFuture<*>,
        expect: Any,
        update: Any,
    ): Boolean

    abstract fun onEntryAdded(waiter: Any, next: Any)

    companion object {
        /** Mode indices used by [selectCompactionMode] and [findMinimumCost]. */
        private const val ASCII_ENCODE = 0

        private const val C40_ENCODE = 1

        private const val TEXT_ENCODE = 2

        private const val X12_ENCODE = 3

        private const val EDIFACT_ENCODE = 4

        private const val BASE256_ENCODE = 5

        /** Returned by [checkAppOpPermission] when the app op is not allowed. */
        private const val PERMISSION_DENIED_APP_OP = -2

        suspend fun runSuspendBlock(innerRoom: PooledConnection, sql: String) {
            // Steps the statement once, as Room's execSQL does.
            innerRoom.usePrepared(sql) { it.step() }
        }

        fun hasGlyphFor(paint: TextPaint, text: String): Boolean {
            return paint.hasGlyph(text)
        }

        /**
         * Returns an identical value to those provided by `Long.hashCode`.
         */
        fun longHash(value: Long): Int {
            // For example, 4294967297 (1 shl 32 plus 1) shifted right by 32 is 1. XOR gives
            // 4294967296, whose low 32 bits are 0.
            return (value xor (value ushr 32)).toInt()
        }

        // Always throws. The message shows the character and its UTF-16 code as four lowercase hex
        // digits, left-padded from "0000", so 'é' (0xE9) prints as 0x00e9. A Char code never
        // exceeds 0xFFFF, so the pad length is never negative.
        fun throwIllegalCharacter(c: Char) {
            val result = StringBuilder( /* capacity= */4)
            val hex = Integer.toHexString(c.code)
            result.append("0000", 0, 4 - hex.length)
            result.append(hex)
            throw IllegalArgumentException("Illegal character: " + c + " (0x" + result + ")")
        }

        // Runs block once after timeMillis on Dispatchers.Default, in a new scope with no parent.
        // Disposing the returned handle cancels the job during the delay. Once block.run has
        // started, cancelling does not stop it, because it does not suspend.
        fun startFlowCollection(
            timeMillis: Long,
            block: Runnable,
            context: CoroutineContext,
        ): DisposableHandle {
            // kotlinx.coroutines' DefaultExecutor is internal: the block runs on Dispatchers.Default
            // after the delay instead, and disposing the handle cancels it.
            val job = CoroutineScope(Dispatchers.Default).launch {
                delay(timeMillis)
                block.run()
            }
            return DisposableHandle { job.cancel() }
        }

        fun isDigitChar(ch: Char): Boolean {
            // Codes 48..57 are exactly '0'..'9', so other Unicode digits return false.
            return ch.code in 48..57
        }

        fun isLatin1Extended(ch: Char): Boolean {
            // True for the upper half of Latin-1, which the cost model charges at the higher
            // extended rates.
            return ch.code in 128..255
        }

        fun isCode39Char(ch: Char): Boolean {
            // Accepts CR, '*', '>', space, digits and uppercase A-Z. selectCompactionMode treats
            // this set as the cheap one for X12.
            return ch == '\r' || ch == '*' || ch == '>' || ch == ' ' || ch.code in 48..57 || ch.code in 65..90
        }

        @Throws(IllegalArgumentException::class)
        fun throwMissingSavedState(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '" + key +
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        /**
         * Finds which of the encodation modes is the cheapest starting from the given position.
         *
         * @param msg the message
         * @param startPos the start position within the message
         * @param startMode the mode for the character at `startPos`
         * @return the mode with lowest cost
         */
        fun selectCompactionMode(msg: CharSequence, startPos: Int, startMode: Int): Int {
            // At or past the end of the message, the current mode is kept.
            if (startPos >= msg.length) {
                return startMode
            }
            val charCounts: FloatArray
            // step 1
            if (startMode == ASCII_ENCODE) {
                // Counts are fractional codewords per mode. From ASCII, every other mode starts
                // one codeword behind, and Base 256 a further quarter. From another mode, that
                // mode starts at 0 and the rest start one codeword further behind than from ASCII.
                charCounts = floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
            } else {
                charCounts = floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
                charCounts[startMode] = 0f
            }

            var i = 0

            while (true) {
                // end of message reached: determine the cheapest mode
                if (startPos + i == msg.length) {
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    // At the end of the message the counts are rounded once. mins marks every mode
                    // that shares the lowest rounded count.
                    val min = findMinimumCost(charCounts, intCharCounts, mins)
                    val minCount = mins.sum()

                    // ASCII wins any tie here. Another mode wins only if it alone holds the
                    // minimum, and a tie among them falls back to C40. For example, rounded
                    // [3,3,4,4,4,5] returns ASCII, and [4,3,3,4,4,5] returns C40.
                    if (intCharCounts[ASCII_ENCODE] == min) {
                        return ASCII_ENCODE
                    }
                    if (minCount == 1 && mins[BASE256_ENCODE] > 0) {
                        return BASE256_ENCODE
                    }
                    if (minCount == 1 && mins[EDIFACT_ENCODE] > 0) {
                        return EDIFACT_ENCODE
                    }
                    if (minCount == 1 && mins[TEXT_ENCODE] > 0) {
                        return TEXT_ENCODE
                    }
                    if (minCount == 1 && mins[X12_ENCODE] > 0) {
                        return X12_ENCODE
                    }
                    return C40_ENCODE
                }

                val c = msg[startPos + i]
                i++

                // step 2: adjust number of needed codewords for current position
                if (isDigitChar(c)) {
                    // A digit adds half a codeword, so a digit pair costs one. Any other character
                    // first rounds a pending half up: "1A" gives 0.5, then ceil to 1, plus 1, for
                    // 2.
                    charCounts[ASCII_ENCODE] += 0.5f
                } else if (isLatin1Extended(c)) {
                    charCounts[ASCII_ENCODE] = ceil(charCounts[ASCII_ENCODE])
                    charCounts[ASCII_ENCODE] += 2.0f
                } else {
                    charCounts[ASCII_ENCODE] = ceil(charCounts[ASCII_ENCODE])
                    charCounts[ASCII_ENCODE] += 1.0f
                }

                // C40 and Text charge 2/3 for their basic set (space, digits, and uppercase or
                // lowercase letters respectively), 4/3 for other characters and 8/3 for upper
                // Latin-1.
                if (c == ' ' || c in '0'..'9' || c in 'A'..'Z') {
                    charCounts[C40_ENCODE] += 2 / 3f
                } else if (isLatin1Extended(c)) {
                    charCounts[C40_ENCODE] += 8.0f / 3.0f
                } else {
                    charCounts[C40_ENCODE] += 4 / 3f
                }

                if (c == ' ' || c in '0'..'9' || c in 'a'..'z') {
                    charCounts[TEXT_ENCODE] += 2 / 3f
                } else if (isLatin1Extended(c)) {
                    charCounts[TEXT_ENCODE] += 8.0f / 3.0f
                } else {
                    charCounts[TEXT_ENCODE] += 4 / 3f
                }

                // X12 is cheap only for the isCode39Char set. Anything else costs 10/3, or 13/3 in
                // upper Latin-1.
                if (isCode39Char(c)) {
                    charCounts[X12_ENCODE] += 2 / 3f
                } else if (isLatin1Extended(c)) {
                    charCounts[X12_ENCODE] += 13 / 3f
                } else {
                    charCounts[X12_ENCODE] += 10 / 3f
                }

                // Codes 32..94 (space to '^') cost 3/4 in EDIFACT. Other characters cost 13/4, or
                // 17/4 in upper Latin-1.
                if (c.code in ' '.code..'^'.code) {
                    charCounts[EDIFACT_ENCODE] += 3 / 4f
                } else if (isLatin1Extended(c)) {
                    charCounts[EDIFACT_ENCODE] += 17 / 4f
                } else {
                    charCounts[EDIFACT_ENCODE] += 13 / 4f
                }

                // Base 256 charges exactly one codeword per character.
                charCounts[BASE256_ENCODE] += 1.0f

                // step 3: once four characters have been processed, check whether
                // one mode is already the cheapest alternative
                if (i < 4) {
                    // Early decisions start only after four characters. Shorter tails are settled
                    // by the end-of-message branch.
                    continue
                }

                val intCharCounts = IntArray(6)
                val mins = ByteArray(6)
                findMinimumCost(charCounts, intCharCounts, mins)
                val minCount = mins.sum()

                val asciiCount = intCharCounts[ASCII_ENCODE]
                val base256Count = intCharCounts[BASE256_ENCODE]

                // ASCII must be strictly below every other mode here, unlike at the end. Trace
                // from ASCII with "1234": counts become [2, 3.67, 3.67, 3.67, 4, 5.25], rounded
                // [2,4,4,4,4,6], so ASCII is returned after the fourth digit.
                if (asciiCount < base256Count && asciiCount < intCharCounts[C40_ENCODE] &&
                    asciiCount < intCharCounts[TEXT_ENCODE] && asciiCount < intCharCounts[X12_ENCODE] &&
                    asciiCount < intCharCounts[EDIFACT_ENCODE]
                ) {
                    return ASCII_ENCODE
                }

                // If Base 256 is strictly cheaper than ASCII, the loop ends and BASE256_ENCODE is
                // returned below.
                if (base256Count < asciiCount) {
                    break
                }

                // Reaching here with none of the four character-set modes at the minimum means
                // ASCII ties Base 256 for it, and Base 256 is chosen.
                if (mins[C40_ENCODE] + mins[TEXT_ENCODE] + mins[X12_ENCODE] + mins[EDIFACT_ENCODE] == 0) {
                    return BASE256_ENCODE
                }

                if (minCount == 1 && mins[EDIFACT_ENCODE] > 0) {
                    return EDIFACT_ENCODE
                }

                if (minCount == 1 && mins[TEXT_ENCODE] > 0) {
                    return TEXT_ENCODE
                }

                if (minCount == 1 && mins[X12_ENCODE] > 0) {
                    return X12_ENCODE
                }

                val c40Count = intCharCounts[C40_ENCODE]
                // C40 needs a margin of one full codeword over ASCII, Base 256, EDIFACT and Text.
                // It then wins outright against a dearer X12, and an exact tie with X12 is settled
                // by scanning ahead. If the margin fails, or X12 is cheaper, the loop reads the
                // next character.
                if (c40Count + 1 < asciiCount && c40Count + 1 < base256Count &&
                    c40Count + 1 < intCharCounts[EDIFACT_ENCODE] && c40Count + 1 < intCharCounts[TEXT_ENCODE]
                ) {
                    val x12Count = intCharCounts[X12_ENCODE]
                    if (c40Count < x12Count) {
                        return C40_ENCODE
                    }
                    if (c40Count == x12Count) {
                        // look ahead for an X12 terminator before a non-X12 character
                        var p = startPos + i + 1
                        // The scan returns X12 at the first CR, '*' or '>', and C40 at the first
                        // character outside the isCode39Char set. It returns C40 if the message
                        // ends first.
                        while (p < msg.length) {
                            val tc = msg[p]
                            if (tc == '\r' || tc == '*' || tc == '>') {
                                return X12_ENCODE
                            }
                            if (!isCode39Char(tc)) {
                                return C40_ENCODE
                            }
                            p++
                        }
                        return C40_ENCODE
                    }
                }
            }

            // Reached only through the break above.
            return BASE256_ENCODE
        }

        // Rounds each fractional count up into minimums and marks in min each index equal to the
        // lowest rounded value. A new lower value clears the earlier marks. For example, [1.5,
        // 2.0, 2.0, 3.0, 1.2, 4.0] rounds to [2,2,2,3,2,4], marks indices 0, 1, 2 and 4, and
        // returns 2.
        fun findMinimumCost(charCounts: FloatArray, minimums: IntArray, min: ByteArray): Int {
            min.fill(0.toByte())
            var minCount = Int.MAX_VALUE

            for (i in 0 until 6) {
                val count = ceil(charCounts[i].toDouble()).toInt()
                minimums[i] = count

                if (minCount > count) {
                    min.fill(0.toByte())
                    minCount = count
                }

                if (minCount == count) {
                    min[i]++
                }
            }

            return minCount
        }

        /**
         * Reads all bytes from an input stream into a byte array. Does not close the stream.
         *
         * @param in the input stream to read from
         * @return a byte array containing all of the input from the stream
         */
        @Throws(IOException::class)
        fun readAllBytes(`in`: InputStream): ByteArray {
            // Chunks are kept in read order so joinByteChunks can copy them back in sequence.
            val readBuffers = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so the first chunk is 128 bytes. Chunks then grow fourfold
            // below 4096 and double above it: 128, 512, 2048, 8192, 16384 and so on.
            var bufSize = min(8192, max(128, Integer.highestOneBit(0) * 2))
            var totalRead = 0

            // SAFE_TO_ARRAY_SIZE caps both each chunk and the running total, so neither a chunk
            // nor the joined result exceeds it.
            while (totalRead < SAFE_TO_ARRAY_SIZE) {
                // read as much as possible, up to our buffer size, and save the buffer
                val chunkSize = min(bufSize, SAFE_TO_ARRAY_SIZE - totalRead)
                val buf = ByteArray(chunkSize)
                readBuffers.add(buf)

                var read = 0

                // read may return fewer bytes than asked for, so each chunk is filled in a loop
                // before it counts as full.
                while (read < chunkSize) {
                    val count = `in`.read(buf, read, chunkSize - read)
                    if (count == -1) {
                        // reached end of input stream, we're done reading
                        return joinByteChunks(readBuffers, totalRead)
                    }
                    read += count
                    totalRead += count
                }

                // we filled the buffer so increase the size of the next one, saturating on overflow
                val grown = bufSize.toLong() * (if (bufSize < 4096) 4 else 2)
                // The product is computed as a Long and clamped, so a large buffer size cannot
                // wrap to a negative Int.
                bufSize = when {
                    grown > Int.MAX_VALUE -> Int.MAX_VALUE
                    grown < Int.MIN_VALUE -> Int.MIN_VALUE
                    else -> grown.toInt()
                }
            }

            // we've reached the desired limit, but we have no way of knowing if EOF has
            // been reached; throw OOME if there are more bytes
            val moreInput = `in`.read()
            // The extra byte is read only after exactly SAFE_TO_ARRAY_SIZE bytes. If one exists,
            // it is consumed from the stream before the error is thrown.
            if (moreInput != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }

            return joinByteChunks(readBuffers, SAFE_TO_ARRAY_SIZE)
        }

        /**
         * Helper method for [readAllBytes] to join a list of byte array chunks into one
         * single array.
         */
        private fun joinByteChunks(readBuffers: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            if (readBuffers.isEmpty()) {
                return byteArrayOf()
            }
            val result = readBuffers.remove()
            // The first chunk is returned as is when it alone holds every byte. Otherwise, a
            // 1000-byte stream leaves chunks of 128, 512 and 2048: the first is widened to 1000,
            // 512 bytes go to offset 128 and the last 360 go to offset 640. An empty stream widens
            // the first chunk to length 0.
            if (result!!.size == totalLength) {
                return result
            }
            var remaining = totalLength - result.size
            val copy = Arrays.copyOf(result, totalLength)
            // remaining bounds bytesToWrite, so only the filled prefix of the last chunk is
            // copied.
            while (remaining > 0) {
                val buf = readBuffers.remove()
                val bytesToWrite = min(remaining, buf!!.size)
                System.arraycopy(buf, 0, copy, totalLength - remaining, bytesToWrite)
                remaining -= bytesToWrite
            }
            return copy
        }

        fun setRectCentered(
            rect: Rect,
            cx: Float,
            cy: Float,
            halfWidth: Float,
            halfHeight: Float,
        ) {
            // The indexed set maps to Rect.set(left, top, right, bottom). Each edge is truncated
            // toward zero, so cx 10 with halfWidth 2.5 gives left 7 and right 12.
            rect[(cx - halfWidth).toInt(), (cy - halfHeight).toInt(), (cx + halfWidth).toInt()] =
                (cy + halfHeight).toInt()
        }

        // Writes alternating runs of true and false into cells from offset, starting with
        // firstIsGlyph, and returns the total cells written. Runs [2,1,3] with true at offset 0
        // give T,T,F,T,T,T and return 6. A run past the array end throws
        // ArrayIndexOutOfBoundsException after the earlier cells are written.
        fun fillRuns(cells: BooleanArray, offset: Int, runs: IntArray, firstIsGlyph: Boolean): Int {
            var pos = offset
            var fill = firstIsGlyph
            for (run in runs) {
                for (i in 0..<run) {
                    cells[pos] = fill
                    pos++
                }
                fill = !fill
            }
            return runs.sum()
        }

        // clipToOutline must be on for the outline provider to clip drawing. The provider receives
        // cornerDp unchanged.
        fun applyRoundedOutline(viewPager: BannerViewPager<*>, cornerDp: Float) {
            viewPager.clipToOutline = true
            viewPager.outlineProvider = RoundViewOutlineProvider(cornerDp)
        }

        // Uses primitive float inequality, so 0.0 and -0.0 count as equal. Any NaN in an array of
        // two or more elements returns false. Empty and single-element arrays return true.
        fun allElementsEqual(elements: FloatArray): Boolean {
            if (elements.size <= 1) {
                return true
            }
            val first = elements[0]
            for (i in 1..<elements.size) {
                if (elements[i] != first) {
                    return false
                }
            }
            return true
        }

        // Delegates to attachDrawable.
        fun addDrawableToView(drawable: BadgeDrawable, view: View) {
            attachDrawable(drawable, view)
        }

        // A null cause cancels without an exception, and a CancellationException is passed on as
        // is. Any other cause is wrapped, so the channel always gets a CancellationException that
        // carries it.
        fun cancelChannel(
            channel: kotlinx.coroutines.channels.ReceiveChannel<*>,
            cause: Throwable?,
        ) {
            val cancellationException: CancellationException?
            if (cause == null) {
                cancellationException = null
            } else {
                cancellationException = if (cause is CancellationException) {
                    cause
                } else {
                    kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", cause)
                }
            }
            channel.cancel(cancellationException)
        }

        /**
         * Given a `context` and a `permission`, returns whether this permission has
         * been granted to the calling package.
         *
         * @param context Context used for the permission check.
         * @param permission The permission to check.
         * @return 0 if the permission and its app op are granted, -1 if the permission is denied,
         * -2 if the app op is not allowed.
         */
        @Suppress("DEPRECATION")
        fun checkAppOpPermission(context: Context, permission: String): Int {
            // Returns 0 only when the runtime permission is granted and, if the permission maps to
            // an app op, that op is allowed. A permission with no app op needs only the runtime
            // grant.
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(permission, pid, uid) != PackageManager.PERMISSION_DENIED) {
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    // Make sure that the proxied package belongs to the calling UID
                    if (packageName == null) {
                        // Reached only if the context reports no package name. The UID's first
                        // package is used instead, and a UID with no packages is denied.
                        val packageNames = context.packageManager.getPackagesForUid(uid)
                        if (packageNames == null || packageNames.size <= 0) {
                            return PackageManager.PERMISSION_DENIED
                        }
                        packageName = packageNames[0]
                    }

                    val callingUid = Process.myUid()
                    val callingPackage = context.packageName

                    var mode: Int
                    // uid and callingUid both come from Process.myUid(), so this branch turns on
                    // whether packageName still equals the context's package.
                    if (callingUid == uid && Objects.equals(callingPackage, packageName)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val appOpsMgr = context.getSystemService(AppOpsManager::class.java)
                            val binderUid = Binder.getCallingUid()
                            // From Q onward, the op is checked for Binder.getCallingUid() and,
                            // only if that is allowed, checked again for this UID with the
                            // context's opPackageName. A missing AppOpsManager gives MODE_IGNORED
                            // and so -2.
                            mode = appOpsMgr?.checkOpNoThrow(op, binderUid, packageName) ?: AppOpsManager.MODE_IGNORED
                            if (mode == AppOpsManager.MODE_ALLOWED) {
                                // check if both app ops and runtime permissions are allowed
                                val opPackageName = context.opPackageName
                                mode = appOpsMgr?.checkOpNoThrow(op, uid, opPackageName) ?: AppOpsManager.MODE_IGNORED
                            }
                        } else {
                            // Below Q, the op is noted through noteProxyOpNoThrow rather than only
                            // checked. A null from getSystemService throws from the !!.
                            mode = context.getSystemService(AppOpsManager::class.java)!!
                                .noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager::class.java)!!
                            .noteProxyOpNoThrow(op, packageName)
                    }

                    // Every mode other than MODE_ALLOWED, including MODE_IGNORED, MODE_ERRORED and
                    // MODE_DEFAULT, maps to PERMISSION_DENIED_APP_OP.
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        return PERMISSION_DENIED_APP_OP
                    }
                }
                return PackageManager.PERMISSION_GRANTED
            }
            return PackageManager.PERMISSION_DENIED
        }

        // Upper bound for readAllBytes. As a companion property it is set when the companion is
        // initialised, so its place after the functions does not matter.
        private val SAFE_TO_ARRAY_SIZE = Integer.MAX_VALUE - 8

        // Adds as a Long and rejects any result that changes when narrowed to Int. For example,
        // 2147483647 + 1 is 2147483648 as a Long but -2147483648 as an Int, so ArithmeticException
        // is thrown.
        fun checkedAdd2(a: Int, b: Int): Int {
            val result = a.toLong() + b
            val casted = result.toInt()
            if (casted.toLong() != result) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return casted
        }

        // A null or empty first list returns an empty list, whatever second holds. Otherwise,
        // locales from first and then second are merged, dropping duplicates and keeping
        // first-seen order: [en-US, fr] and [fr, de] give [en-US, fr, de].
        fun mergeLocaleLists(first: LocaleListCompat?, second: LocaleListCompat): LocaleListCompat {
            if (first == null || first.isEmpty) {
                return LocaleListCompat.getEmptyLocaleList()
            }
            val set = LinkedHashSet<Locale>()
            for (index in 0..<(first.size() + second.size())) {
                val locale: Locale?
                if (index < first.size()) {
                    locale = first[index]
                } else {
                    val index2 = index - first.size()
                    locale = second[index2]
                }
                if (locale != null) {
                    set.add(locale)
                }
            }
            val result = set.toTypedArray()
            // LocaleList is the platform class, which needs API 24 or later.
            return LocaleListCompat.wrap(LocaleList(*result))
        }

        // The total length is summed as a Long, so checkArgument catches overflow with
        // IllegalArgumentException before anything is allocated. [1,2] and [3] give [1,2,3], and
        // no arguments give an empty array.
        fun concat(vararg arrays: LongArray): LongArray {
            var length = 0L
            for (array in arrays) {
                length += array.size.toLong()
            }
            val intLength = length.toInt()
            com.google.common.base.Preconditions.checkArgument(
                length == intLength.toLong(),
                "the total number of elements (%s) in the arrays must fit in an int",
                length
            )
            val result = LongArray(intLength)
            var pos = 0
            for (array in arrays) {
                System.arraycopy(array, 0, result, pos, array.size)
                pos += array.size
            }
            return result
        }

        // Builds a frame whose class is "_COROUTINE." plus this class's simple name and whose
        // method is "_". It takes the file name and line number from the top frame of a new
        // Exception, which is this method's own frame.
        fun createStackFrame(): StackTraceElement {
            val e = Exception()
            // The merged class that named the frame (a.a_2) is internal to its library; this one
            // names it instead.
            val name = SharedUtils::class.java.simpleName

            return e
                .stackTrace[0]
                .run {
                    StackTraceElement(
                        /* declaringClass = */
                        "_COROUTINE.$name",
                        /* methodName = */
                        "_",
                        /* fileName = */
                        fileName,
                        /* lineNumber = */
                        lineNumber,
                    )
                }
        }

        // getDrawingRect gives the view's size offset by its scroll position. The badge is then
        // placed against the view with no custom FrameLayout parent.
        fun updateDrawableBounds(drawable: BadgeDrawable, view: View) {
            val bounds = Rect()
            view.getDrawingRect(bounds)
            drawable.setBounds(bounds)
            drawable.updateBadgeCoordinates(view, null as FrameLayout?)
        }

        // Bounds are set before the badge is attached, so its first draw is already in place. With
        // a custom badge parent, the badge replaces whatever foreground that parent had.
        fun attachDrawable(drawable: BadgeDrawable, view: View) {
            updateDrawableBounds(drawable, view)
            val customParent = drawable.customBadgeParent
            if (customParent != null) {
                customParent.setForeground(drawable) // Overlays on foreground
            } else {
                view.getOverlay().add(drawable) // Draws above children
            }
        }

        // A null drawable is ignored. With a custom parent, the whole foreground is cleared, even
        // if something else was set there after attaching. Otherwise, only this drawable leaves
        // the overlay.
        fun detachDrawable(drawable: BadgeDrawable?, view: View) {
            if (drawable == null) return

            val customParent = drawable.customBadgeParent
            if (customParent != null) {
                customParent.setForeground(null)
            } else {
                view.getOverlay().remove(drawable)
            }
        }

        fun applyTintList(imageView: ImageView, tintList: ColorStateList?) {
            imageView.setImageTintList(tintList)
        }

        fun applyTintMode(imageView: ImageView, tintMode: PorterDuff.Mode?) {
            imageView.setImageTintMode(tintMode)
        }

        // Rebuilds each badge through BadgeUtils using a one-entry array. A key with a null state
        // stays in the result mapped to null, so the keys match the input.
        fun toSparseDrawables(context: Context, states: ParcelableSparseArray): SparseArray<BadgeDrawable?> {
            val result = SparseArray<BadgeDrawable?>(states.size())
            for (i in 0..<states.size()) {
                val key = states.keyAt(i)
                val state = states.valueAt(i) as BadgeState.State?
                // The library rebuilds a badge from its saved state only through BadgeUtils.
                val drawable = state?.let { BadgeUtils.createBadgeDrawablesFromSavedStates(context, ParcelableSparseArray().apply { put(key, it) })[key] }
                result.put(key, drawable)
            }
            return result
        }

        // Reverse of toSparseDrawables. Each badge's saved state comes from BadgeUtils through a
        // one-entry array, and a null drawable maps to a null state under the same key.
        fun fromSparseDrawables(drawables: SparseArray<BadgeDrawable?>): ParcelableSparseArray {
            val result = ParcelableSparseArray()
            for (i in 0..<drawables.size()) {
                val key = drawables.keyAt(i)
                val drawable = drawables.valueAt(i)
                val state = drawable?.let { BadgeUtils.createParcelableBadgeStates(SparseArray<BadgeDrawable>().apply { put(key, it) })[key] } // Extract state
                result.put(key, state)
            }
            return result
        }

        // Size comes from the intrinsic width and height. A non-bitmap drawable that reports -1
        // makes Bitmap.createBitmap throw IllegalArgumentException.
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            if (drawable is BitmapDrawable) {
                val bitmapDrawable = drawable
                if (bitmapDrawable.bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                // When the sizes already match, the drawable's own bitmap object is returned, so
                // changes to the result show in the drawable.
                if (width == bitmapDrawable.bitmap.getWidth()
                    && height == bitmapDrawable.bitmap.getHeight()
                ) {
                    return bitmapDrawable.bitmap
                }
                return Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
            } else {
                // The edges are copied to ints first because the Rect from bounds may be the
                // drawable's own, which setBounds would overwrite. They are restored after
                // drawing.
                val oldBounds = drawable.bounds
                val left = oldBounds.left
                val top = oldBounds.top
                val right = oldBounds.right
                val bottom = oldBounds.bottom
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                drawable.setBounds(left, top, right, bottom)
                return bitmap
            }
        }

        // Missing required keys (event_name, method, event_type, app_version, path) throw
        // JSONException. method and event_type are uppercased with Locale.ENGLISH, so a lowercase
        // name maps to its constant on any device locale. Unknown names throw
        // IllegalArgumentException from valueOf.
        @Throws(JSONException::class, IllegalArgumentException::class)
        fun parseMapping(obj: JSONObject): EventBinding {
            val eventName = obj.getString("event_name")
            val method = EventBinding.MappingMethod.valueOf(obj.getString("method").uppercase(Locale.ENGLISH))
            val eventType = EventBinding.ActionType.valueOf(obj.getString("event_type").uppercase(Locale.ENGLISH))
            val appVersion = obj.getString("app_version")

            val pathArray = obj.getJSONArray("path")
            val pathNodes = mutableListOf<PathComponent>()

            for (i in 0..<pathArray.length()) {
                val nodeObj = pathArray.getJSONObject(i)
                pathNodes.add(PathComponent(nodeObj))
            }

            // Optional keys fall back: path_type to "absolute", a missing parameters array to an
            // empty list, and component_id and activity_name to optString's default.
            val pathType = obj.optString("path_type", "absolute") // Default to absolute
            val paramsArray = obj.optJSONArray("parameters")
            val parameters = mutableListOf<ParameterComponent>()

            if (paramsArray != null) {
                for (i in 0..<paramsArray.length()) {
                    val paramObj = paramsArray.getJSONObject(i)
                    parameters.add(ParameterComponent(paramObj))
                }
            }

            val componentId = obj.optString("component_id")
            val activityName = obj.optString("activity_name")

            // Arguments follow EventBinding's constructor order, in which componentId comes before
            // pathType.
            return EventBinding(
                eventName,
                method,
                eventType,
                appVersion,
                pathNodes,
                parameters,
                componentId,
                pathType,
                activityName,
            )
        }

        // A null array gives an empty list. The first malformed entry ends parsing, and its
        // exception is swallowed: entries before it are kept and all entries after it are dropped.
        fun parseMappingList(jsonArray: JSONArray?): ArrayList<EventBinding> {
            val mappings = ArrayList<EventBinding>()
            if (jsonArray == null) return mappings
            try {
                for (i in 0..<jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    mappings.add(parseMapping(obj = obj))
                }
            } catch (ignore: JSONException) {
            } catch (ignore: IllegalArgumentException) {
            }
            return mappings
        }

        // Returns null without building anything while ExceptionGuard reports this class disabled.
        // A Throwable from the constructor goes to ExceptionGuard.handleThrowable and also gives
        // null.
        fun createMappingListener(
            mapping: EventBinding,
            rootView: View,
            targetView: View,
        ): MappingListener? {
            if (ExceptionGuard.isDisabled(SharedUtils::class.java)) {
                return null
            }
            try {
                return MappingListener(mapping, rootView, targetView)
            } catch (e: Throwable) {
                ExceptionGuard.handleThrowable(e, SharedUtils::class.java)
                return null
            }
        }

        // The input is taken as UTF-8 bytes, decoded with Base64.DEFAULT and read back as UTF-8.
        // Malformed Base64 throws IllegalArgumentException, which is printed and turned into an
        // empty result.
        fun base64DecodeToString(value: String): String {
            try {
                return String(Base64.decode(value.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        // Decodes twice, deleting characters in between. After the first decode, 66 characters are
        // removed at index stride * i - i for i from 0 to 65, each index counted in the already
        // shortened text, and the rest is decoded again. With 264 decoded characters, stride is
        // ceil(198 / 66) = 3, so deletions fall at 0, 2, 4 and so on up to 130. Any failure in
        // either step, including an index past the end of short text, returns an empty result.
        @JvmStatic
        fun decodeWrappedBase64(value: String): String {
            return try {
                val decoded = base64DecodeToString(value)
                val builder = StringBuilder(decoded)
                val stride: Int = ceil((builder.length - 66.0) / 66.0).toInt()

                // remove the 66 padding characters spread through the decoded text
                for (i in 0..65) {
                    builder.deleteCharAt(stride * i - i)
                }

                val result = builder.toString()
                base64DecodeToString(result)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // Reads the integer com.google.android.gms.version meta-data of pkg. Returns -1 when the
        // package is not found, has no meta-data or lacks that key.
        fun getGmsVersionCode(context: Context, pkg: String): Int {
            try {
                val pi = com.google.android.gms.common.wrappers.Wrappers.packageManager(context).getPackageInfo(pkg, PackageManager.GET_META_DATA)
                if (pi != null && pi.applicationInfo != null && pi.applicationInfo!!.metaData != null) {
                    return pi.applicationInfo!!.metaData!!.getInt(
                        "com.google.android.gms.version",
                        -1
                    )
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore
            }
            return -1
        }

        /** The class a contextual descriptor was captured for (its ContextDescriptor is internal). */
        @OptIn(ExperimentalSerializationApi::class)
        fun unwrapKClass(serializer: SerialDescriptor): KClass<*>? = serializer.capturedKClass

        // Throws ClassCastException when descriptor was captured for a class that contextual
        // already maps to a contextual serializer. A descriptor with no captured class, or a class
        // with nothing registered, passes without effect.
        @OptIn(ExperimentalSerializationApi::class)
        fun checkSerializerRegistered(descriptor: SerialDescriptor, contextual: SerializersModule) {
            val kClass = unwrapKClass(serializer = descriptor)
            if (kClass != null) {
                if (contextual.getContextual(kClass) != null) {
                    throw ClassCastException()
                }
            }
        }

        // Drops each trigger whose name starts with room_fts_content_sync_. Names are collected
        // first, and use closes the SELECT statement before any DROP runs, so sqlite_master is not
        // changed while it is being stepped.
        fun dropFtsSyncTriggers(connection: SQLiteConnection) {
            val existingTriggers = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            for (trigger in existingTriggers) {
                if (trigger.startsWith("room_fts_content_sync_")) {
                    connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
                }
            }
        }
    }
}
