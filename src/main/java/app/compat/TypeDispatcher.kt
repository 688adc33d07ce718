/*
 * Bundles several unrelated callback roles into one class. The number passed to the constructor
 * picks which branch a method takes, wherever a method has more than one. One instance can encode
 * a push message to bytes, supply components, forward lifecycle states, build Gson objects, handle
 * a result, adjust insets, continue a task and read report records from JSON. When kind 7 reads a
 * thread record, it creates a fresh kind-9 instance to read each stack frame, so parse shares no
 * state between nested calls. The companion holds static casts and Configuration colour-mode
 * accessors.
 */
package app.compat

import android.content.res.Configuration
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import com.welbeno.common.utils.BaseExtension
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.o_2
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.synovo.pay.livpay.LivPayWebActivity
import com.synovo.pay.payermax.PayerMaxWebActivity
import com.synovo.pay.sitobank.SitoBankWebActivity
import factory.Component
import factory.ComponentFactory
import insets.InsetsListener
import insets.ViewInsets
import push.PushMessage
import registrar.ComponentRegistrar
import report.BinaryImageBuilder
import report.Encodings
import report.FileEntry
import report.NativeLibraryBuilder
import report.RolloutAssignmentBuilder
import report.RolloutVariant
import report.ThreadBuilder
import reportjson.JsonHelper
import result.ResultCallback
import result.ResultData
import transform.PayloadTransformer
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Each multi-branch method reads kind on its own, so a given value is meaningful to only some
 * methods. For example, kind 4 makes parse read a native library, while dispatch calls onResumed
 * and construct falls to its else branch.
 */
class TypeDispatcher(val kind: Int) : Dispatchable, ComponentFactory, InsetsListener, Continuation<Any?, Any?>, PayloadTransformer, ObjectConstructor<Any?>, ResultCallback {
    /**
     * Casts the input to PushMessage, so any other type throws ClassCastException. It then encodes
     * the message into an in-memory stream through the object held in o_2.a and returns the bytes
     * written.
     */
    override fun apply(transport: Any?): Any? {
        val message = transport as PushMessage
        val delegate = o_2.a
        val sink = ByteArrayOutputStream()
        // An IOException from encode is caught, so the caller gets whatever bytes were written
        // before it, possibly an empty array.
        try {
            delegate.encode(message, sink)
        } catch (e: IOException) {
        }
        return sink.toByteArray()
    }

    /**
     * Builds a new single-element array on every call, so each caller gets its own
     * ComponentRegistrar.
     */
    override fun createComponents(): Array<out Component> {
        return arrayOf<Component>(ComponentRegistrar())
    }

    /**
     * Kind 0 forwards the state and kind 1 pauses. Every other kind resumes, including the parsing
     * and constructor kinds. The sync flag is never read.
     */
    override fun dispatch(result: CallbackTarget, state: CallbackState?, sync: Boolean) {
        when (kind) {
            0 -> result.onStateChanged(state)
            1 -> result.onPaused()
            else -> result.onResumed()
        }
    }

    /**
     * Kinds 15 to 18 each select one call on ConstructorConstructor. Any other kind falls to h, so
     * an instance built for another role still returns a value here.
     */
    override fun construct(): Any? {
        when (kind) {
            15 -> return ConstructorConstructor.p()
            16 -> return ConstructorConstructor.c()
            17 -> return ConstructorConstructor.j()
            18 -> return ConstructorConstructor.a()
            else -> return ConstructorConstructor.h()
        }
    }

    /**
     * The cast runs before the branch, so a non-ResultData event throws before any marker is
     * touched. Kinds 20 and 21 pick the first two web activities, and every other kind picks the
     * third.
     */
    override fun onResult(event: Any?) {
        event as ResultData
        when (kind) {
            20 -> LivPayWebActivity.initMarker
            21 -> PayerMaxWebActivity.initMarker
            else -> SitoBankWebActivity.initMarker
        }
    }

    /**
     * Delegates entirely to the shared bottom-bar margin helper and returns its insets unchanged.
     */
    override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
        return BaseExtension.applyBottomBarMargin(view, insets)
    }

    /**
     * Ignores the task and its outcome, and always yields 403 as the continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    /**
     * Reads one JSON object of the record type selected by kind. Every object branch skips unknown
     * names with skipValue, so extra fields are tolerated. endObject runs before build, so the
     * reader is left just past the object.
     */
    @Throws(IOException::class)
    fun parse(reader: JsonReader): Any? {
        when (kind) {
            4 -> {
                val builder = NativeLibraryBuilder(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "libraryName" -> builder.setLibraryName(reader.nextString())
                        "arch" -> builder.setArch(reader.nextString())
                        "buildId" -> builder.setBuildId(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            // File entries have no builder, so both required fields are checked by hand after the
            // object closes.
            5 -> {
                var filename: String? = null
                var contents: ByteArray? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    // A JSON null token makes nextString throw IllegalStateException, so this
                    // check only guards a null return value.
                    if (name.equals("filename")) {
                        filename = reader.nextString()
                        if (filename == null) {
                            throw NullPointerException("Null filename")
                        }
                        continue
                    }
                    if (name.equals("contents")) {
                        // Flag 2 is Base64.NO_WRAP. Malformed input makes decode throw
                        // IllegalArgumentException rather than return null.
                        contents = Base64.decode(reader.nextString(), 2)
                        if (contents == null) {
                            throw NullPointerException("Null contents")
                        }
                        continue
                    }
                    reader.skipValue()
                }
                reader.endObject()
                if (filename != null && contents != null) {
                    return FileEntry(filename, contents)
                }
                // Lists every absent field. For example, an object holding only contents yields
                // "Missing required properties: filename".
                val missing = StringBuilder()
                if (filename == null) {
                    missing.append(" filename")
                }
                if (contents == null) {
                    missing.append(" contents")
                }
                throw IllegalStateException("Missing required properties:${missing}")
            }
            6 -> {
                val builder = RolloutAssignmentBuilder()
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "parameterKey" -> builder.setParameterKey(reader.nextString())
                        "templateVersion" -> builder.setTemplateVersion(reader.nextLong())
                        "rolloutVariant" -> {
                            // The nested rolloutVariant object is read inline with the same
                            // required-field pattern as kind 5. A missing field aborts the whole
                            // assignment, not just the variant.
                            var rolloutId: String? = null
                            var variantId: String? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val name2 = reader.nextName()
                                if (name2.equals("variantId")) {
                                    variantId = reader.nextString()
                                    if (variantId == null) {
                                        throw NullPointerException("Null variantId")
                                    }
                                    continue
                                }
                                if (name2.equals("rolloutId")) {
                                    rolloutId = reader.nextString()
                                    if (rolloutId == null) {
                                        throw NullPointerException("Null rolloutId")
                                    }
                                    continue
                                }
                                reader.skipValue()
                            }
                            reader.endObject()
                            if (rolloutId != null && variantId != null) {
                                builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                            } else {
                                // With neither field present the message reads "Missing required
                                // properties: rolloutId variantId".
                                val missing = StringBuilder()
                                if (rolloutId == null) {
                                    missing.append(" rolloutId")
                                }
                                if (variantId == null) {
                                    missing.append(" variantId")
                                }
                                throw IllegalStateException("Missing required properties:${missing}")
                            }
                        }
                        "parameterValue" -> builder.setParameterValue(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            7 -> {
                val builder = ThreadBuilder(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "frames" -> builder.setFrames(JsonHelper.parseArray(reader, TypeDispatcher(9)))
                        "name" -> builder.setName(reader.nextString())
                        "importance" -> builder.setImportance(reader.nextInt())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            8 -> {
                val builder = BinaryImageBuilder(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "name" -> builder.setName(reader.nextString())
                        "size" -> builder.setSize(reader.nextLong())
                        "uuid" -> {
                            // The uuid arrives Base64-encoded. It is decoded with NO_WRAP and then
                            // turned into text using the charset from Encodings.
                            val uuidBytes = Base64.decode(reader.nextString(), 2)
                            builder.uuid = String(uuidBytes, Encodings.charset)
                        }
                        "baseAddress" -> builder.setBaseAddress(reader.nextLong())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            // Kind 9 and every unlisted kind read a frame, so an unexpected kind still consumes
            // one value instead of failing.
            9 -> return JsonHelper.parseFrame(reader)
            else -> return JsonHelper.parseFrame(reader)
        }
    }

    /**
     * JvmStatic exposes these helpers as static methods to Java callers. The back-callback and
     * dispatcher casts throw ClassCastException on any other type.
     */
    companion object {
        @JvmStatic
        fun getColorMode(config: Configuration): Int {
            return config.colorMode
        }
        @JvmStatic
        fun asBackCallback(obj: Any?): OnBackInvokedCallback {
            return obj as OnBackInvokedCallback
        }

        @JvmStatic
        fun asBackDispatcher(obj: Any?): OnBackInvokedDispatcher {
            return obj as OnBackInvokedDispatcher
        }

        @JvmStatic
        fun setColorMode(config: Configuration, mode: Int) {
            config.colorMode = mode
        }

    }
}
