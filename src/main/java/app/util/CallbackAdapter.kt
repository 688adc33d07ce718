/*
 * A single adapter object implements many unrelated callback, continuation and helper interfaces,
 * and it holds one untyped target that each method casts to the type that method needs. The
 * constructor used, or a later setRolloutAssignments call, decides what target holds, so a method
 * only works on an instance whose target has the type it expects; otherwise the cast throws
 * ClassCastException. Most methods hand work straight to the target: they complete futures,
 * forward insets, post menu timers, read preferences or call accessors on a styled text view. The
 * longer paths are the descriptor-count gate for hardware bitmaps, the recaptcha and crash-report
 * task continuations, menu hover scheduling, and animation parsing. Animation parsing picks zip,
 * gzip or plain JSON and can cache the download to a file first.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.textclassifier.TextClassifier
import app.anim.AnimationParser
import app.anim.ParseResult
import app.animlog.AnimLog
import app.auth.AuthUser
import app.auth.ConfigFetchException
import app.barcode.BarcodeEncoder
import app.bitmap.DescriptorCounter
import app.bitmap.HardwareBitmapGate
import app.codec.CodeWriter
import app.comic.ComicFragmentTarget
import app.comic.ComicPage
import app.coroutine.CoroutineBody
import app.crashreport.CrashController
import app.crashreport.ReportTrigger
import app.decoder.DecoderConfig
import app.diag.DiagLogger
import app.diag.ReportSettings
import app.dispatch.SwitchRunnable
import app.drm.DrmDelegate
import app.drm.DrmEvent
import app.format.StringFormatUtils
import app.hooks.ReadyHook
import app.http.ApiCallback
import app.http.HttpCall
import app.http.HttpResponse
import app.http.ResponseConverter
import app.http.ResponseFuture
import app.insets.InsetsSnapshot
import app.insets.MessageBuilder
import app.json.JsonRules
import app.link.ConnectionWrapper
import app.link.TextCompare
import app.logs.LogManager
import app.logs.LogSink
import app.matrix.BitGrid
import app.measurement.EventSink
import app.measurement.MeasurementService
import app.measurement.QueryResult
import app.measurement.TaskRunnable
import app.measurement.UploadController
import app.media.ChapterLoadState
import app.media.HiltEntryPoint
import app.media.MediaConstants
import app.menu.CascadingPopup
import app.menu.MenuEntry
import app.menu.MenuModel
import app.menu.ShownMenu
import app.platform.LogTags
import app.prefs.PrefStore
import app.render.ContinuationOwner
import app.result.ResultCallback
import app.result.ResultData
import app.rollout.RolloutsState
import app.sizing.ImageBounds
import app.sizing.PixelDimension
import app.syrinor.AttributionSource
import app.syrinor.FetchSource
import app.text.FontLoader
import app.widget.PageListener
import app.widget.StyledTextView
import app.widget.TextSuperCalls
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.EnumMap
import java.util.Locale
import java.util.Objects
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException

class CallbackAdapter(@JvmField var target: Any?) :
    ResultCallback,
    ApiCallback,
    ResponseConverter,
    EventSink,
    Continuation<Any?, Any?>,
    CodeWriter,
    MessageBuilder,
    ConnectionWrapper,
    SuccessContinuation<Any?, Void?>,
    e_2,
    ReadyHook,
    TextSuperCalls,
    PageListener,
    CoroutineBody,
    HardwareBitmapGate {

    /**
     * The second argument is ignored; only target is kept.
     */
    constructor(target: Any?, extra: Any?) : this(target)

    // Kind 13 holds a barcode encoder, kind 18 keeps no target, any other kind starts with an empty concurrent list.
    constructor(kind: Int) : this(null) {
        // encodeUpcA relies on the kind-13 encoder, while a kind-18 instance keeps a null target,
        // so any method that casts it to a non-null type fails on that instance.
        when (kind) {
            13 -> target = BarcodeEncoder(0)
            18 -> {}
            else -> target = CopyOnWriteArrayList<Any?>()
        }
    }

    /**
     * Leaves target null, so buildRollouts throws IllegalStateException until
     * setRolloutAssignments has run.
     */
    constructor() : this(null)

    // Recounts the open file descriptors at most every 30 calls or 30 seconds.
    override fun checkFileDescriptors(): Boolean {
        val lock = DescriptorCounter.instance
        // The target only decides whether the warning is logged; DiagLogger.log itself is called
        // statically.
        val listener = target as DiagLogger?
        synchronized(lock) {
            // The lock serialises the shared counters across all adapters. checkCount is
            // incremented on every call before the comparison, so starting from 0 the 31st call
            // sees 30 and triggers a recount.
            if (DescriptorCounter.checkCount++ >= 30 || SystemClock.uptimeMillis() > DescriptorCounter.lastCheckTime + 30000) {
                DescriptorCounter.checkCount = 0
                DescriptorCounter.lastCheckTime = SystemClock.uptimeMillis()
                // list() yields null when the directory cannot be read; that case is treated as
                // zero descriptors, so allocation stays allowed.
                var array = DescriptorCounter.descriptorDir.list()
                if (array == null) {
                    array = arrayOf<String>()
                }
                // With 799 entries hardware bitmaps are still allowed, and with 800 they are not.
                // The flag persists between recounts, so the calls in between return the last
                // result.
                DescriptorCounter.canAllocate = array.size < 800
                if (!DescriptorCounter.canAllocate && listener != null) {
                    DiagLogger.log(
                        "FileDescriptorCounter",
                        5,
                        "Unable to allocate more hardware bitmaps. Number of used file descriptors: ${array.size}",
                        null
                    )
                }
            }
            return DescriptorCounter.canAllocate
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun addEncodedParam(key: String, value: String) {
        // target must be a mutable ArrayList<String> supplied by the caller. Each call appends one
        // key=value pair in which only the value is URL-encoded as UTF-8, so key q with value "a
        // b" adds "q=a+b"; Locale.US keeps the format independent of the device locale.
        val params = target as ArrayList<String>
        params.add(
            String.format(
                Locale.US,
                "%s=%s",
                key,
                URLEncoder.encode(value, "UTF-8")
            )
        )
    }

    override fun isLargeSize(size: ImageBounds): Boolean {
        val width = size.width
        // A dimension that is not a PixelDimension counts as Int.MAX_VALUE, that is, unbounded.
        // Both sides must exceed 100 pixels: 101x101 is large, 100x500 is not, and a 200-pixel
        // width with a non-pixel height is large.
        val w = if (width is PixelDimension) width.pixels else Int.MAX_VALUE
        if (w <= 100) return false
        val height = size.height
        val h = if (height is PixelDimension) height.pixels else Int.MAX_VALUE
        return h > 100
    }

    /**
     * The setter and getter share the "udid_list" preference key, and a non-String value fails the
     * cast here.
     */
    override fun setUdidList(value: Any?) {
        (target as PrefStore).putString("udid_list", value as String?)
    }

    override fun getUdidList(): String? {
        return (target as PrefStore).getString("udid_list")
    }

    /**
     * The three page-listener callbacks are intentionally empty.
     */
    override fun onProgress(progress: Int) {
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onScrolled(position: Int, offset: Float) {
    }

    override fun isEqualString(first: Any?, second: Any?): Boolean {
        return TextCompare.areEqual(first as String?, second as String?)
    }

    /**
     * Without a store the key itself is returned and the fallback is ignored. With a store, the
     * store transforms the key and receives a new adapter wrapping that store as its callback.
     */
    override fun resolveValue(first: Any?, second: Any?, store: PrefStore?): String? {
        val key = first as String?
        val fallback = second as String?
        if (store == null) {
            return key
        }
        return store.transform(key, fallback, CallbackAdapter(store)) as String?
    }

    /**
     * The incoming task is expected to yield a RecaptchaTasksClient; on success it runs the
     * RecaptchaAction held in target and returns that task.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
        }
        val exception = task.exception
        K_2.g(exception)
        // A config fetch failure is swallowed: the chain goes on with a successful task instead of
        // failing, and an info log is written only when that level is enabled for the tag.
        if (exception is ConfigFetchException) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i(
                    "RecaptchaHandler",
                    "Ignoring error related to fetching recaptcha config - " + exception.message
                )
            }
            return Tasks.forResult("")
        }
        // Any other failure is passed on as a failed task.
        return Tasks.forException<Any?>(exception!!)
    }

    /**
     * With null settings the continuation completes at once and sends nothing. Otherwise the
     * returned task finishes only after both the controller's pending tasks and the report send on
     * the common executor have finished.
     */
    override fun then(result: Any?): Task<Void?> {
        val appSettings = result as ReportSettings?
        val controller = (target as ReportTrigger).controller
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        return Tasks.whenAll(
            CrashController.pendingTasks(controller),
            controller.reportManager.sendReports(null, controller.executors.common)
        )
    }

    override fun onFontLoaded(typeface: Typeface?) {
        val loader = target as FontLoader
        // refresh(false) runs only when the loader accepts the typeface.
        if (loader.accept(typeface)) {
            loader.refresh(false)
        }
    }

    override fun mapBody(body: Any?): Any? {
        // Wrapping in Optional turns a null mapping into Optional.empty instead of null.
        return Optional.ofNullable((target as ResponseConverter).mapBody((body as ResponseBody?)))
    }

    /**
     * The response code is read from the result intent first and is sent with the intent extras
     * when a receiver is present. A log line is written when the activity result is not RESULT_OK
     * (-1) or the code is non-zero, and the activity is finished in every case.
     */
    override fun onResult(result: Any?) {
        val activity = target as ProxyBillingActivityV2
        val activityResult = result as ResultData
        val data = activityResult.data
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
        val receiver = activity.I
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: "
                    + responseCode
            )
        }
        activity.finish()
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val layout = target as AppBarLayout
        // Insets are stored only when the layout fits system windows, and otherwise null is
        // stored.
        val newInsets: InsetsSnapshot? = if (layout.fitsSystemWindows) insets else null
        // The will-not-draw flag is recomputed and a layout is requested only when the stored
        // insets change, so repeated identical insets do no work; the insets are returned
        // unconsumed.
        if (!Objects.equals(layout.r, newInsets)) {
            layout.r = newInsets
            layout.setWillNotDraw(!(layout.I != null && layout.getTopInset() > 0))
            layout.requestLayout()
        }
        return insets
    }

    override fun encodeUpcA(contents: String?, format: Int, hints: EnumMap<*, *>?): BitGrid {
        // Only format 15 is accepted. UPC-A is produced by prefixing a 0 and passing format 8 to
        // the kind-13 encoder, so contents 12345678901 are encoded as 012345678901.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + StringFormatUtils.formatName(format))
        }
        return (target as BarcodeEncoder).encode("0$contents", 8, hints)
    }

    /**
     * scheduleNext posts with the menu as its token, so this call cancels a pending hover task for
     * that menu.
     */
    override fun removeCallbacks(menu: MenuModel, item: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * target must be an F_2; the runnable is a kind-21 SwitchRunnable wrapping this adapter.
     */
    fun postUpdate() {
        (target as com.google.android.gms.common.api.internal.F_2).q.y.post(SwitchRunnable(this, 21))
    }

    /**
     * This and the other StyledTextView helpers forward to static access$ methods on
     * StyledTextView, with target, which must be a StyledTextView, as the receiver.
     */
    fun setTextClassifier(classifier: TextClassifier?) {
        StyledTextView.`access$901`(target as StyledTextView, classifier)
    }

    /**
     * The name is ignored and the answer is false for every input.
     */
    fun isSupported(name: String?): Boolean {
        return false
    }

    override fun logEvent(appId: String?, eventName: String?, params: Bundle?) {
        val uploadController = target as UploadController
        // Without an app id nothing is queued. A warning is logged only when the service exists,
        // after requireInitialized has checked its logger; with an id the event goes to the
        // scheduler as a kind-8 TaskRunnable.
        if (TextUtils.isEmpty(appId)) {
            val service = uploadController.service
            if (service != null) {
                val logger = service.logger
                MeasurementService.requireInitialized(
                    logger
                )
                logger.warnings.log(eventName, "AppId not known when logging event")
                return
            }
            return
        }
        uploadController.scheduler().enqueue(TaskRunnable(this, appId, eventName, params, 8))
    }

    override fun scheduleNext(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        // A null token removes every pending message on the popup handler, not only those for this
        // menu.
        popup.handler.removeCallbacksAndMessages(null)
        val list = popup.shownMenus
        var indexOf = -1
        var i = 0
        while (true) {
            if (i >= list.size) {
                break
            }
            // The menu is matched by identity; a menu that is not shown leaves nothing scheduled.
            if (menu === (list[i] as ShownMenu).menu) {
                indexOf = i
                break
            } else {
                i++
            }
        }
        if (indexOf == -1) {
            return
        }
        // With shown menus [A, B, C], menu B posts with C, and menu C, being last, posts with
        // null.
        val nextIndex = indexOf + 1
        var nextMenu: ShownMenu? = null
        if (nextIndex < list.size) {
            nextMenu = list[nextIndex] as ShownMenu
        }
        // The task runs 200 ms from now with menu as its token, so removeCallbacks(menu) or the
        // next scheduleNext call can cancel it first.
        popup.handler.postAtTime(
                TaskRunnable(this, nextMenu, item, menu, 10),
                menu,
                SystemClock.uptimeMillis() + 200L
        )
    }

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        StyledTextView.`access$601`(target as StyledTextView, left, top, right, bottom)
    }

    fun getEmptyResult(): DecoderConfig? {
        return null
    }

    fun getFlagsB(): Int {
        return StyledTextView.`access$401`(target as StyledTextView)
    }

    fun publishResult(page: ComicPage, result: QueryResult) {
        // target must be an AttributionSource, and rows must be a List; the page and the rows are
        // published together as one ComicFragmentTarget.
        val source: FetchSource = target as AttributionSource
        source.publish(ComicFragmentTarget(page, (result.rows as List<*>)))
    }

    override fun handleJson(value: Any?): Boolean {
        val json = value as String?
        val rules = JsonRules.tags
        // Null or empty input returns false without parsing.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Text that is not a JSON array, such as an object, throws JSONException here;
                // that is logged and turned into false instead of being propagated.
                return JsonRules.apply(JSONArray(json))
            } catch (e: JSONException) {
                val sink: LogSink = LogManager.get()
                (sink as LogManager).error(JsonRules.tags, "JSON handle failed", e)
                return false
            }
        }
        return false
    }

    fun getIntArray(): IntArray {
        return StyledTextView.`access$301`(target as StyledTextView)
    }

    fun setIntArray(values: IntArray?, unit: Int) {
        StyledTextView.`access$701`(target as StyledTextView, values, unit)
    }

    fun setValue(value: Int) {
        StyledTextView.`access$801`(target as StyledTextView, value)
    }

    fun getUuid(): UUID {
        return MediaConstants.defaultUuid
    }

    /**
     * Primary entries come first, then secondary entries, each in iteration order. Both branches
     * build a new mutable list, empty when there are no factors.
     */
    fun collectItems(): ArrayList<Any?> {
        val factors = (target as AuthUser).factors
        if (factors != null) {
            val arrayList = ArrayList<Any?>()
            val it = (factors.primary as List<*>).iterator()
            while (it.hasNext()) {
                arrayList.add(it.next())
            }
            val it2 = (factors.secondary as List<*>).iterator()
            while (it2.hasNext()) {
                arrayList.add(it2.next())
            }
            return arrayList
        }
        return ArrayList<Any?>()
    }

    fun getVersion(): Int {
        return 1
    }

    fun getOffsetX(): Int {
        return StyledTextView.`access$001`(target as StyledTextView)
    }

    fun getOffsetY(): Int {
        return StyledTextView.`access$101`(target as StyledTextView)
    }

    fun getOffsetZ(): Int {
        return StyledTextView.`access$201`(target as StyledTextView)
    }

    fun getTextClassifier(): TextClassifier {
        return StyledTextView.`access$501`(target as StyledTextView)
    }

    /**
     * These two callbacks bridge an HTTP call to the ResponseFuture in target: success completes
     * it with the response, and failure completes it exceptionally.
     */
    override fun onComplete(call: HttpCall, response: HttpResponse) {
        (target as ResponseFuture).complete(response)
    }

    override fun onError(call: HttpCall, error: Throwable) {
        (target as ResponseFuture).completeExceptionally(error)
    }

    /**
     * Zip is chosen by content type or a .lottie path, then gzip by content type or a .tgs path,
     * and plain JSON otherwise. A missing content type therefore means JSON.
     */
    @Throws(IOException::class)
    fun parseAnimation(context: Context, url: String, inputStream: InputStream, contentType: String?, cacheKey: String?): ParseResult {
        val cache = target as AnimationCache
        var mimeType = contentType
        if (mimeType == null) {
            mimeType = "application/json"
        }
        val format: AnimationFormat
        val result: ParseResult
        // The URL is cut at the first "?", so "anim.lottie?v=2" still counts as zip.
        if (mimeType.contains("application/zip") || mimeType.contains("application/x-zip") || mimeType.contains("application/x-zip-compressed") || url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(
                ".lottie"
            )
        ) {
            AnimLog.trace()
            format = AnimationFormat.ZIP
            // With a cache key the cache first writes the stream to a temp file, which is then
            // parsed with url passed to the parser. Without a key the stream is parsed directly
            // and the parser gets null.
            if (cacheKey != null) {
                val zip = ZipInputStream(FileInputStream(cache.writeTempFile(url, inputStream, format)))
                result = AnimationParser.fromZipStream(context, zip, url)
            } else {
                val zip = ZipInputStream(inputStream)
                result = AnimationParser.fromZipStream(context, zip, null)
            }
        } else if (mimeType.contains("application/gzip") || mimeType.contains("application/x-gzip") || url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(
                ".tgs"
            )
        ) {
            AnimLog.trace()
            format = AnimationFormat.GZIP
            if (cacheKey != null) {
                val gzipStream = GZIPInputStream(FileInputStream(cache.writeTempFile(url, inputStream, format)))
                result = AnimationParser.fromJsonStream(gzipStream, url)
            } else {
                val gzipStream = GZIPInputStream(inputStream)
                result = AnimationParser.fromJsonStream(gzipStream, null)
            }
        } else {
            AnimLog.trace()
            format = AnimationFormat.JSON
            if (cacheKey != null) {
                val fileInputStream = FileInputStream(cache.writeTempFile(url, inputStream, format).absolutePath)
                result = AnimationParser.fromJsonStream(fileInputStream, url)
            } else {
                result = AnimationParser.fromJsonStream(inputStream, null)
            }
        }
        // A parsed, cached download drops the ".temp" suffix from its cache file.
        if (cacheKey != null && result.value != null) {
            // fileNameFor with true yields the temp file name written earlier, and the renamed
            // file is built from that name.
            val fileName = AnimationCache.fileNameFor(url, format, true)
            val tempFile = File(cache.directory(), fileName)
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            AnimLog.trace()
            // A failed rename only logs a warning; the parse result is still returned.
            if (!renamed) {
                AnimLog.warn(
                    "Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath
                        + "."
                )
            }
        }
        return result
    }

    /**
     * A null list is rejected with NullPointerException; a non-null list replaces target, which
     * buildRollouts later reads.
     */
    fun setRolloutAssignments(assignments: List<*>?) {
        if (assignments == null) {
            throw NullPointerException("Null rolloutAssignments")
        }
        target = assignments
    }

    /**
     * The DRM event callbacks are intentionally empty.
     */
    fun onEventChanged(event: DrmEvent) {
    }

    /**
     * Throws IllegalStateException when no assignments were set, for example after the no-argument
     * constructor.
     */
    fun buildRollouts(): RolloutsState {
        val list = target as List<*>?
            ?: throw IllegalStateException("Missing required properties: rolloutAssignments")
        return RolloutsState(list)
    }

    fun onEventRemoved(event: DrmEvent) {
    }

    /**
     * target must be a DrmDelegate.
     */
    fun getDelegate(): DrmDelegate {
        return target as DrmDelegate
    }

    companion object {
        @JvmStatic
        fun getFormatSupport(input: HiltEntryPoint): Int {
            val mimeType = input.mimeType
            // A missing or non-image MIME type yields 0.
            if (mimeType != null && ChapterLoadState.isImage(mimeType)) {
                val mt = input.mimeType
                val defaultTag = LogTags.defaultTag
                if (mt != null) {
                    // JPEG, PNG, WebP and BMP give 4 on every API level, AVIF only from API 34,
                    // and HEIF or HEIC from API 26; any other image type falls through to 1, as
                    // image/avif does on API 33.
                    when (mt) {
                        "image/jpeg", "image/png", "image/webp", "image/bmp" -> return ContinuationOwner.create(4, 0, 0, 0)
                        "image/avif" -> {
                            if (Build.VERSION.SDK_INT >= 34) return ContinuationOwner.create(4, 0, 0, 0)
                        }
                        "image/heif", "image/heic" -> {
                            if (Build.VERSION.SDK_INT >= 26) return ContinuationOwner.create(4, 0, 0, 0)
                        }
                    }
                }
                return ContinuationOwner.create(1, 0, 0, 0)
            }
            return ContinuationOwner.create(0, 0, 0, 0)
        }
    }
}
