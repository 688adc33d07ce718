/*
 * Packs many small callbacks into one class whose integer type selects how each interface method
 * behaves. One instance can stand in for a Consumer, a Guava Function, an extractor factory, a
 * task continuation, a tab configuration strategy, a deep-link callback or a queue dispatcher.
 * Only the branch for its type takes effect. With type 9, apply builds a nested instance of type
 * 11 to map items. The builder constructor always yields type 25. The companion holds casts and
 * class literals that need no instance.
 */
package platform

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.media.metrics.LogSessionId
import android.util.Log
import android.view.autofill.AutofillManager
import app.comic.AppDataStores
import app.compat.Dispatchable
import app.compat.Item
import app.compat.Queue
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.reyun.solar.engine.DeepLinkCallBack
import com.reyun.solar.engine.core.SolarEngine
import com.reyun.solar.engine.infos.DeeplinkInfo
import androidx.core.util.Consumer
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.ts.TsExtractor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import media.ResultSource
import media.Wrapper
import messaging.MessageBuilder
import tasks.TaskResult
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService

class TabConfigStrategy(
    @JvmField val type: Int,
) : Consumer<Any?>,
    Function<Any?, Any?>,
    DeepLinkCallBack,
    ExtractorsFactory,
    Continuation<Any?, Boolean>,
    TabLayoutMediator.TabConfigurationStrategy,
    Dispatchable {
    // The builder is not used; this variant always has type 25.
    constructor(builder: MessageBuilder?) : this(25)

    companion object {
        // Each cast passes null through and throws ClassCastException for an object of another
        // class.
        @JvmStatic
        fun asShortcutInfo(obj: Any?): ShortcutInfo? {
            return obj as ShortcutInfo?
        }

        @JvmStatic
        fun asShortcutManager(obj: Any?): ShortcutManager? {
            return obj as ShortcutManager?
        }

        @JvmStatic
        fun noneLogSessionId(): LogSessionId {
            return LogSessionId.LOG_SESSION_ID_NONE
        }

        @JvmStatic
        fun asAutofillManager(obj: Any?): AutofillManager? {
            return obj as AutofillManager?
        }

        @JvmStatic
        fun autofillManagerClass(): Class<*> {
            return AutofillManager::class.java
        }

        @JvmStatic
        fun shortcutManagerClass(): Class<*> {
            return ShortcutManager::class.java
        }
    }

    /**
     * Type 23 gives a TS extractor; every other type, including 25, gives an MP4 extractor, always
     * in a one-element array.
     */
    override fun createExtractors(): Array<Extractor> {
        val extractor: Extractor =
            if (type != 23)
                Mp4Extractor()
            else
                TsExtractor()
        return arrayOf(extractor)
    }

    override fun accept(obj: Any?) {
        when (type) {
            // The !! throws NullPointerException when the wrapper holds null; otherwise the value
            // is discarded.
            10 -> {
                // Only requires the wrapped value to be present.
                (obj as Wrapper).wrapped!!
            }
            else -> {
                (obj as ExecutorService).shutdown()
            }
        }
    }

    override fun apply(obj: Any?): Any? {
        return when (type) {
            8 -> (obj as Extractor).javaClass.simpleName
            // Lists.transform gives a lazy view that maps each snapshot item through a type 11
            // instance, which reads TaskResult.value. copyOf then copies the view at once and
            // throws if any mapped value is null.
            9 -> ImmutableList.copyOf(
                Lists.transform((obj as ResultSource).snapshot().items, TabConfigStrategy(11)) as List<Any>,
            )
            11 -> (obj as TaskResult).value
            // Type 12 takes the pair's first element; every other unlisted type, 10 and 25
            // included, takes the second.
            12 -> (obj as android.util.Pair<*, *>).first
            else -> (obj as android.util.Pair<*, *>).second
        }
    }

    override fun dispatch(
        pendingRequest: Queue,
        target: Item,
        flag: Boolean,
    ) {
        // Type 28 removes the item and any other type adds it; flag is ignored in both cases.
        when (type) {
            28 -> {
                pendingRequest.removeItem(target)
            }
            else -> {
                pendingRequest.addItem(target)
            }
        }
    }

    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // The result depends on position only, not on type. Tabs 0 and 1 get text from
        // AppDataStores.getAppString, and any later tab is left unchanged.
        when (position) {
            0 -> {
                tab.setText(AppDataStores.getAppString(2131951781))
            }
            1 -> {
                tab.setText(AppDataStores.getAppString(2131951721))
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createExtractorConstructor(): Constructor<*>? {
        when (type) {
            19 -> {
                // The FLAC library class is looked up by reflection and its static isAvailable is
                // invoked with a null receiver. A missing class throws ClassNotFoundException,
                // while a false or non-Boolean result leads to returning null.
                if (Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable")
                        .invoke(null)
                    as? Boolean == true
                ) {
                    // The returned constructor takes one int argument, unlike the MIDI
                    // constructor, which takes none.
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                }
                return null
            }
            else -> {
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(Extractor::class.java)
                    .getConstructor()
            }
        }
    }

    override fun onReceived(
        dlSource: Int,
        dlData: DeeplinkInfo?,
    ) {
        // Forwards the deep-link source and the possibly null info unchanged.
        SolarEngine.a(dlSource, dlData)
    }

    /**
     * The return value reflects only whether the task succeeded. A failed file deletion is logged
     * as a warning, but the method still returns true.
     */
    override fun then(task: Task<Any?>): Boolean {
        val succeeded: Boolean
        if (task.isSuccessful) {
            // The cast throws if a successful task has a null result or a result of another type.
            val reportData = task.result as CrashlyticsReportWithSessionId
            val msg = "Crashlytics report successfully enqueued to DataTransport: ${reportData.sessionId}"
            val logger = Logger.getLogger()
            logger.i(msg)
            val reportFile = reportData.reportFile
            succeeded = true
            if (reportFile.delete()) {
                logger.i("Deleted report file: ${reportFile.path}")
            } else {
                logger.w("Crashlytics could not delete report file: ${reportFile.path}", null)
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            succeeded = false
        }
        return succeeded
    }
}
