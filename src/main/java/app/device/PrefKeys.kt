/*
 * Collects device and SDK helpers. They include a system property lookup with a cache and a
 * getprop fallback, and vendor checks that read Build fields or probe classes by reflection.
 * Others build log tags for Android logging, record SDK features from stack traces, keep bounded
 * lists of hashed user data, mix hash codes, and read or write typed values in a preferences
 * DataStore. The only mutable state held here is debugEnabled, which gates
 * recordFacebookFeatureFromStack. Every other piece of shared state lives in the caches, maps and
 * stores reached through other objects. getDataStoreFlow and saveToDataStore branch on the same
 * five value types in the same order.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.room.G_2
import app.auth.FacebookFeature
import app.auth.FeatureManager
import app.auth.UserDataFormatter
import app.comic.AppDataStores
import app.display.DisplayUtils
import app.flow.MappedFlow
import app.gaid.FloatDataFlow
import app.gaid.IntDataFlow
import app.gaid.IoErrorHandler
import app.gaid.StoreBooleanTask
import app.gaid.StoreFloatTask
import app.gaid.StoreIntTask
import app.gaid.StoreLongTask
import app.gaid.StoreStringTask
import app.gaid.StringDataFlow
import app.instrument.EventUploader
import app.logging.Logger
import app.sdk.FacebookSdk
import app.sdk.FeatureChecker
import app.settings.BooleanDataFlow
import app.store.LongDataFlow
import app.support.ExceptionGuard
import app.tasks.PersistTask
import app.userdata.UserDataStore
import app.util.IoUtils
import app.util.MessageBuilder
import app.util.SystemPropertyCache
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

object PrefKeys {
    const val ZERO_FLAG_A = 0
    const val ZERO_FLAG_C = 0
    const val ZERO_FLAG_D = 0
    const val ZERO_FLAG_F = 0
    const val ZERO_FLAG_G = 0
    const val ZERO_FLAG_H = 0
    const val ZERO_FLAG_I = 0
    const val ZERO_FLAG_J = 0
    val workerPool: MessageBuilder = MessageBuilder(3)
    /**
     * Defaults to false, so recordFacebookFeatureFromStack does nothing until this is set to true.
     */
    var debugEnabled: Boolean = false

    // Uses the cached value when present, otherwise asks the getprop command.
    fun getSystemProperty(key: String): String? {
        val cache: ConcurrentHashMap<String, String?> = SystemPropertyCache.cache
        var prop: String? = cache.get(key)
        // Only non-null reads are cached, so a key the reader cannot resolve is read again on
        // every call.
        if (prop == null) {
            prop = SystemPropertyCache.reader.read(key)
            if (prop != null) {
                cache.put(key, prop)
            }
        }
        // A cached or read value that is empty is treated like a miss and falls through to the
        // getprop process.
        if (!TextUtils.isEmpty(prop)) {
            return prop
        }
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        var value: String? = ""
        var reader: BufferedReader? = null
        try {
            // Runs getprop as a child process and keeps only its first output line. readLine
            // returns null on empty output, so the method can return null here. If the exec or the
            // read throws, the error is logged and the initial empty string is returned.
            val process: Process = Runtime.getRuntime().exec("getprop ".plus(key))
            reader = BufferedReader(InputStreamReader(process.getInputStream()), 1024)
            value = reader.readLine()
            process.destroy()
        } catch (e: Throwable) {
            Logger.getLogger().logWithException(null, "getSysPropByExec error", e, *arrayOfNulls<Any>(0))
        } finally {
            // Closes the reader on both the success path and the failure path. The process itself
            // is destroyed only after a successful read.
            IoUtils.closeQuietly(reader)
        }
        return value
    }

    // Marks every SDK feature found in the stack trace and reports the marked features.
    fun recordFacebookFeatureFromStack(throwable: Throwable?) {
        if (debugEnabled) {
            if (throwable != null) {
                val activeFeatures: HashSet<String> = HashSet()
                for (element: StackTraceElement in throwable.getStackTrace()) {
                    val className: String = element.getClassName()
                    var matchedFeature: FacebookFeature = FacebookFeature.Unknown
                    // The prefix map is filled once, on first use, under the FeatureManager lock
                    // so that concurrent callers do not populate it twice. Later calls find it
                    // non-empty and skip the puts.
                    synchronized(FeatureManager.INSTANCE) {
                        val map: HashMap<FacebookFeature, Array<String>> = FeatureManager.featureMap
                        if (map.isEmpty()) {
                            map.put(FacebookFeature.AAM, arrayOf<String>("com.facebook.appevents.aam."))
                            map.put(FacebookFeature.CodelessEvents, arrayOf<String>("com.facebook.appevents.codeless."))
                            map.put(FacebookFeature.CloudBridge, arrayOf<String>("com.facebook.appevents.cloudbridge."))
                            map.put(FacebookFeature.ErrorReport, arrayOf<String>("com.facebook.internal.instrument.errorreport."))
                            map.put(FacebookFeature.AnrReport, arrayOf<String>("com.facebook.internal.instrument.anrreport."))
                            map.put(FacebookFeature.PrivacyProtection, arrayOf<String>("com.facebook.appevents.ml."))
                            map.put(FacebookFeature.SuggestedEvents, arrayOf<String>("com.facebook.appevents.suggestedevents."))
                            map.put(FacebookFeature.RestrictiveDataFiltering, arrayOf<String>("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"))
                            map.put(FacebookFeature.IntelligentIntegrity, arrayOf<String>("com.facebook.appevents.integrity.IntegrityManager"))
                            map.put(FacebookFeature.ProtectedMode, arrayOf<String>("com.facebook.appevents.integrity.ProtectedModeManager"))
                            map.put(FacebookFeature.MACARuleMatching, arrayOf<String>("com.facebook.appevents.integrity.MACARuleMatchingManager"))
                            map.put(FacebookFeature.BlocklistEvents, arrayOf<String>("com.facebook.appevents.integrity.BlocklistEventsManager"))
                            map.put(FacebookFeature.FilterRedactedEvents, arrayOf<String>("com.facebook.appevents.integrity.RedactedEventsManager"))
                            map.put(FacebookFeature.FilterSensitiveParams, arrayOf<String>("com.facebook.appevents.integrity.SensitiveParamsManager"))
                            map.put(FacebookFeature.EventDeactivation, arrayOf<String>("com.facebook.appevents.eventdeactivation."))
                            map.put(FacebookFeature.OnDeviceEventProcessing, arrayOf<String>("com.facebook.appevents.ondeviceprocessing."))
                            map.put(FacebookFeature.IapLogging, arrayOf<String>("com.facebook.appevents.iap."))
                            map.put(FacebookFeature.Monitoring, arrayOf<String>("com.facebook.internal.logging.monitor"))
                            map.put(FacebookFeature.GPSARATriggers, arrayOf<String>("com.facebook.appevents.gps.ara.GpsARAManager"))
                            map.put(FacebookFeature.GPSPACAProcessing, arrayOf<String>("com.facebook.appevents.gps.pa.PACustomAudienceClient"))
                            map.put(FacebookFeature.GPSTopicsObservation, arrayOf<String>("com.facebook.appevents.gps.topics.GpsTopicsManager"))
                        }
                    }
                    // Walks every feature's prefixes and stops at the first prefix that the
                    // frame's class name starts with (case-sensitive). A frame in none of the
                    // listed packages stays Unknown and is ignored.
                    val iterator = FeatureManager.featureMap.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry: Map.Entry<FacebookFeature, Array<String>> = iterator.next()
                        val featureKey: FacebookFeature = entry.key
                        val prefixes: Array<String> = entry.value
                        var k: Int = 0
                        while (k < prefixes.size) {
                            val prefix: String = prefixes.get(k)
                            if (className.startsWith(prefix, false)) {
                                matchedFeature = featureKey
                                break
                            }
                            k++
                        }
                        if (matchedFeature != FacebookFeature.Unknown) {
                            break
                        }
                    }
                    if (matchedFeature != FacebookFeature.Unknown) {
                        val context: Context = FacebookSdk.getApplicationContext()
                        val prefs: SharedPreferences = context.getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
                        val prefsEditor: SharedPreferences.Editor = prefs.edit()
                        // Writes one preference per matching frame under "FBSDKFeature" plus the
                        // enum name. A feature seen in many frames is rewritten each time but
                        // added to the set only once.
                        prefsEditor.putString("FBSDKFeature".plus(matchedFeature), "18.2.3").apply()
                        activeFeatures.add(matchedFeature.toString())
                    }
                }
                // Uploads the collected names as a JSON array only when the checker is enabled and
                // at least one frame matched.
                if (FeatureChecker.isEnabled() && !activeFeatures.isEmpty()) {
                    val features: JSONArray = JSONArray(activeFeatures as Collection<*>)
                    EventUploader.send(features).execute()
                }
            }
        }
    }

    fun isEmui(): Boolean {
        try {
            // SystemProperties.get is hidden from the public API, so it is looked up by
            // reflection. Because it is static, the clazz passed as receiver to invoke is ignored.
            val clazz: Class<*> = Class.forName("android.os.SystemProperties")
            val getMethod: Method = clazz.getDeclaredMethod("get", *arrayOf<Class<*>?>(String::class.java))
            val version: String? = getMethod.invoke(clazz, *arrayOf<Any>("ro.build.version.emui")) as String?
            return if (!TextUtils.isEmpty(version)) {
                Logger.getLogger().logInfo("Honor# oldHonor device, version is".plus(version), *arrayOfNulls<Any>(0))
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.getLogger().logWithException(null, "Honor# ".plus(e.message), e, *arrayOfNulls<Any>(0))
            return false
        }
    }

    fun isFlymeDevice(): Boolean {
        val display: String? = Build.DISPLAY
        // Kotlin's && binds tighter than ||, so this is (DISPLAY non-empty and containing the
        // marker) or USER equal to the lowercase name.
        return !TextUtils.isEmpty(display) && display!!.contains("Flyme") || Build.USER == "flyme"
    }

    fun isHonorDevice(): Boolean {
        val brand: String? = Build.BRAND
        // Case-insensitive prefix check on BRAND first. MANUFACTURER is consulted only when BRAND
        // does not match.
        return if (!TextUtils.isEmpty(brand) && brand!!.lowercase().startsWith("honor")) {
            true
        } else {
            val manufacturer: String? = Build.MANUFACTURER
            !TextUtils.isEmpty(manufacturer) && manufacturer!!.lowercase().startsWith("honor")
        }
    }

    fun isHuaweiDevice(): Boolean {
        val brand: String? = Build.BRAND
        // Same two-step check as isHonorDevice: BRAND prefix first, then MANUFACTURER prefix, both
        // lowercased.
        if (!TextUtils.isEmpty(brand) && brand!!.lowercase().startsWith("huawei")) {
            return true
        }
        val manufacturer: String? = Build.MANUFACTURER
        if (TextUtils.isEmpty(manufacturer) || !manufacturer!!.lowercase().startsWith("huawei")) {
            return false
        } else {
            return true
        }
    }

    fun isMiuiDevice(): Boolean {
        return try {
            // Class names are never empty, so the result is true whenever the class loads. Any
            // Throwable, such as ClassNotFoundException, gives false.
            Class.forName("miui.os.Build").getName().length > 0
        } catch (e: Throwable) {
            false
        }
    }

    fun isOppoOrRealme(): Boolean {
        val manufacturer: String? = Build.MANUFACTURER
        return if (!TextUtils.isEmpty(manufacturer)) {
            // Unlike the brand checks, this matches a substring anywhere in the lowercased
            // manufacturer, not a prefix.
            manufacturer!!.lowercase().contains("oppo") || manufacturer.lowercase().contains("realme")
        } else {
            false
        }
    }

    fun logError(throwable: Exception?, tag: String, message: String) {
        val buildLogTag: String = buildLogTag(tag)
        // Level 6 is Log.ERROR. The message is logged only when that tag is enabled at error
        // level.
        if (Log.isLoggable(buildLogTag, 6)) {
            Log.e(buildLogTag, message, throwable)
        }
    }

    fun logDebug(arg: Any?, tag: String, format: String) {
        val buildLogTag: String = buildLogTag(tag)
        // Level 3 is Log.DEBUG. String.format runs only when the tag is loggable, so the
        // formatting cost is skipped otherwise.
        if (Log.isLoggable(buildLogTag, 3)) {
            Log.d(buildLogTag, String.format(format, arg))
        }
    }

    // Before API 26 log tags are limited to 23 characters.
    fun buildLogTag(name: String): String {
        // The prefix takes 9 characters, leaving 14 for the name. For example,
        // "ConnectivityMonitorCheck" becomes "TRuntime.ConnectivityMo" on API 25, and stays whole
        // on API 26 and later.
        return if (Build.VERSION.SDK_INT < 26) {
            val tag: String = "TRuntime.".plus(name)
            if (tag.length <= 23) {
                tag
            } else {
                tag.substring(0, 23)
            }
        } else {
            "TRuntime.".plus(name)
        }
    }

    // Keeps at most five hashed values per key, dropping the oldest one.
    fun storeUserData(ud: HashMap<String, String>) {
        val hashedData = UserDataStore.hashedData
        // Nothing runs when ExceptionGuard has disabled UserDataStore. Any throwable inside is
        // handed to ExceptionGuard.handleThrowable rather than propagating to the caller.
        if (!ExceptionGuard.isDisabled(UserDataStore::class.java)) {
            try {
                if (!UserDataStore.initialized.get()) {
                    UserDataStore.ensureInitialized()
                }
                val i = ud.entries.iterator()
                while (i.hasNext()) {
                    val entry = i.next()
                    val key: String = entry.key
                    val value: String = entry.value
                    // Each value is trimmed of leading and trailing characters at or below a space
                    // before hashing, so padded and unpadded input hash the same.
                    val hashedValue = UserDataStore.hashUserData(key, value.trim { it <= ' ' })
                    val hashedValues = UserDataFormatter.normalize(hashedValue)

                    if (hashedData.containsKey(key)) {
                        val oldValue: String? = hashedData.get(key)
                        // The stored value is a comma-separated list. oldArray is empty only when
                        // the stored value is null.
                        val oldArray: Array<String> = if (oldValue != null) oldValue.split(",").toTypedArray() else arrayOf<String>()
                        val set: MutableSet<String> = mutableSetOf(*oldArray)
                        // A hash that is already stored for the key is skipped, so duplicates
                        // never take a slot.
                        if (set.contains(hashedValues)) continue
                        val sb = StringBuilder()
                        if (oldArray.isEmpty()) {
                            sb.append(hashedValues)
                        } else if (oldArray.size < 5) {
                            sb.append(oldValue)
                            sb.append(",")
                            sb.append(hashedValues)
                        } else {
                            var n = 1
                            while (n < 5) {
                                sb.append(oldArray[n])
                                sb.append(",")
                                n++
                            }
                            sb.append(hashedValues)
                            set.remove(oldArray[0])
                        }
                        hashedData.put(key, sb.toString())
                    } else {
                        hashedData.put(key, hashedValues)
                    }
                }
                // The whole map is serialized after the loop and persisted on the SDK executor, so
                // the write happens off the calling thread.
                val serialized: String? = UserDataFormatter.serialize(hashedData)
                if (ExceptionGuard.isDisabled(UserDataStore)) return
                try {
                    FacebookSdk.getExecutor().execute(PersistTask(serialized, 3))
                } catch (error: Throwable) {
                    ExceptionGuard.handleThrowable(error, UserDataStore)
                }
            } catch (error: Throwable) {
                ExceptionGuard.handleThrowable(error, UserDataStore::class.java)
            }
        }
    }

    // Murmur3-style mixing step of a 32-bit value.
    fun hashMix(i: Int): Int {
        val c1: Long = -862048943
        val c2: Long = 461845907
        // The products are computed as Long and truncated to Int, which keeps the low 32 bits as
        // Int overflow would. For example, hashMix(0) is 0, since every step maps 0 to 0.
        return ((i.toLong() * c1).toInt().rotateLeft(15).toLong() * c2).toInt()
    }

    fun hashCodeOf(obj: Any?): Int {
        val hash: Int
        // Null is hashed as 0 before mixing, so hashCodeOf(null) is also 0.
        if (obj != null) {
            hash = obj.hashCode()
        } else {
            hash = 0
        }
        return hashMix(hash)
    }

    fun toJsonString(o: Any?): String? {
        // A new Gson instance is created on every non-null call. Null input returns null rather
        // than the JSON text "null".
        return if (o != null) Gson().toJson(o) else null
    }

    fun featureFromCode(code: Int): FacebookFeature {
        val values = FacebookFeature.values()
        // Linear scan in declaration order that returns the first feature whose code equals the
        // argument. A code with no match maps to Unknown.
        for (feature in values) {
            if (feature.code == code) return feature
        }
        return FacebookFeature.Unknown
    }

    fun getDataStoreFlow(input: Any?, key: String): Flow<*> {
        // The runtime type of input picks the typed wrapper, and input becomes that wrapper's
        // default. Each branch wraps the DataStore's data flow in a MappedFlow with an
        // IoErrorHandler. Null and any other type throw IllegalArgumentException.
        when (input) {
            is Long -> {
                val flow: Flow<*> =
                    AppDataStores.getDataStore(G_2.m()).data
                return LongDataFlow(MappedFlow(flow, IoErrorHandler()), key, (input as Long).toLong())
            }
            is String -> {
                val flow: Flow<*> =
                    AppDataStores.getDataStore(G_2.m()).data
                return StringDataFlow(MappedFlow(flow, IoErrorHandler()), key, input as String)
            }
            is Int -> {
                val flow: Flow<*> =
                    AppDataStores.getDataStore(G_2.m()).data
                return IntDataFlow(MappedFlow(flow, IoErrorHandler()), key, (input as Int).toInt())
            }
            is Boolean -> {
                val flow: Flow<*> =
                    AppDataStores.getDataStore(G_2.m()).data
                val mapped = MappedFlow(flow, IoErrorHandler())
                // Unlike the other branches, the boolean wrapper is built empty and its upstream,
                // key and default are assigned afterwards.
                val booleanFlow = BooleanDataFlow()
                booleanFlow.upstream = mapped
                booleanFlow.key = key
                booleanFlow.defaultValue = input
                return booleanFlow
            }
            is Float -> {
                val flow: Flow<*> =
                    AppDataStores.getDataStore(G_2.m()).data
                return FloatDataFlow(MappedFlow(flow, IoErrorHandler()), key, (input as Float).toFloat())
            }
            else -> throw IllegalArgumentException("Type error")
        }
    }

    fun getJavaClass(kClass: KClass<*>): Class<*> {
        // For a primitive-backed class such as Int::class, java gives the primitive int class.
        // getJavaObjectType below gives java.lang.Integer instead.
        return kClass.java
    }

    fun getJavaObjectType(kClass: KClass<*>): Class<*> {
        return kClass.javaObjectType
    }

    fun kotlinClassOf(cls: Class<*>): KClass<*> {
        return Reflection.getOrCreateKotlinClass(cls)
    }

    fun typeToIndex(type: Int): Int {
        // Maps each power of two 2^n, for n from 0 to 9, to n; for example 16 gives 4. Any other
        // value, including 0 and 1024, throws IllegalArgumentException.
        return when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> throw IllegalArgumentException(
                com.google.android.gms.internal.play_billing.b_2.c(
                    type,
                    "type needs to be >= FIRST and <= LAST, type="
                )
            )
        }
    }

    suspend fun saveToDataStore(key: String, value: Any?) {
        // Checks the same five types in the same order as getDataStoreFlow. Each branch suspends
        // while DisplayUtils.edit applies the matching store task to the DataStore. Null and any
        // other type throw IllegalArgumentException.
        when (value) {
            is Long -> {
                DisplayUtils.edit(
                    AppDataStores.getDataStore(
                        G_2.m()
                    ), StoreLongTask(key, value as Long)
                )
            }
            is String -> {
                DisplayUtils.edit(
                    AppDataStores.getDataStore(
                        G_2.m()
                    ), StoreStringTask(key, value as String)
                )
            }
            is Int -> {
                DisplayUtils.edit(
                    AppDataStores.getDataStore(
                        G_2.m()
                    ), StoreIntTask(key, (value as Int))
                )
            }
            is Boolean -> {
                DisplayUtils.edit(
                    AppDataStores.getDataStore(
                        G_2.m()
                    ), StoreBooleanTask(key, value as Boolean)
                )
            }
            is Float -> {
                DisplayUtils.edit(
                    AppDataStores.getDataStore(
                        G_2.m()
                    ), StoreFloatTask(key, (value as Float).toFloat())
                )
            }
            else -> throw IllegalArgumentException("This type can be saved into DataStore")
        }
    }
}
