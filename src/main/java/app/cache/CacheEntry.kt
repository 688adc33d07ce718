/*
 * Holds the sent and received times, TLS flag and headers of an HTTP response, and converts them
 * to and from a line-based text record. One constructor copies these fields from a live OkHttp
 * Response. The other reads back the record that writeTo produces, so the two must keep the same
 * field order. Cache-Control and Content-Type are parsed from the headers on first access, without
 * locking.
 */
package app.cache

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

class CacheEntry {
    val sentAtMillis: Long
    val receivedAtMillis: Long
    val responseHeaders: Headers
    /**
     * Lazy mode NONE takes no lock, so the first read of this property must not race across
     * threads.
     */
    val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(responseHeaders)
    }
    val isTls: Boolean

    /**
     * Null when the header is absent or cannot be parsed as a media type.
     */
    val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) {
        responseHeaders["Content-Type"]?.toMediaTypeOrNull()
    }

    constructor(source: BufferedSource) {
        this.sentAtMillis = source.readUtf8LineStrict().toLong()
        this.receivedAtMillis = source.readUtf8LineStrict().toLong()
        // Any positive integer counts as TLS; writeTo only ever emits 1 or 0.
        this.isTls = source.readUtf8LineStrict().toInt() > 0
        // Record layout is sent time, received time, TLS flag, header count, then that many header
        // lines; readUtf8LineStrict throws if a line lacks its newline.
        val responseHeadersLineCount = source.readUtf8LineStrict().toInt()
        val responseHeadersBuilder = Headers.Builder()
        for (i in 0 until responseHeadersLineCount) {
            val line = source.readUtf8LineStrict()
            // Each line is "name: value"; only the name is trimmed here
            val index = line.indexOf(':')
            if (index == -1) {
                throw IllegalArgumentException("Unexpected header: $line")
            }
            val name = line.substring(0, index).trim()
            val value = line.substring(index + 1)
            // addUnsafeNonAscii accepts non-ASCII characters in the value, which the plain add
            // method would reject.
            responseHeadersBuilder.addUnsafeNonAscii(name, value)
        }
        this.responseHeaders = responseHeadersBuilder.build()
    }

    constructor(response: Response) {
        this.sentAtMillis = response.sentRequestAtMillis
        this.receivedAtMillis = response.receivedResponseAtMillis
        // A handshake exists only on TLS connections, so its presence sets the flag.
        this.isTls = response.handshake != null
        this.responseHeaders = response.headers
    }

    /**
     * For one header the output lines look like "100", "250", "1", "1", "Age: 5"; the sink is
     * neither flushed nor closed here.
     */
    fun writeTo(sink: BufferedSink) {
        sink.writeDecimalLong(sentAtMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(receivedAtMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong((if (isTls) 1 else 0).toLong())
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(responseHeaders.size.toLong())
        sink.writeByte('\n'.code)
        for (i in 0 until responseHeaders.size) {
            sink.writeUtf8(responseHeaders.name(i))
                .writeUtf8(": ")
                .writeUtf8(responseHeaders.value(i))
                .writeByte('\n'.code)
        }
    }
}
