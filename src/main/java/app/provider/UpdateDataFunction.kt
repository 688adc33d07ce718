/*
 * Runs one of seventeen unrelated coroutine bodies, chosen by kind, as a single suspend function
 * object. The constructor captures first and second, and the invoke argument supplies a per-call
 * value. Each branch casts these to the types it expects, so a kind paired with the wrong captured
 * or passed values fails with ClassCastException. Branches share process-wide state through
 * AppGlobals flags and DataStore keys. Most branches return Unit; kinds 5, 10, 13, 14, 15 and the
 * fallback branch return the value they compute.
 */
package app.provider

import android.os.SystemClock
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.auth2.PayViewModel
import app.datastore.AppDataStore
import app.datastore.DataStoreFlows
import app.datastore.DataStoreUtil
import app.event.MessageEvent
import app.global.AppGlobals
import app.home2.HomeFragment
import app.launcher.LauncherInitializer
import app.startup.TokenFetcher
import com.welbeno.common.const_.Const
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.ui.home.MainActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Suspend block whose behaviour is selected by [kind]; [first] and [second] are the captured values,
 * and the invoke argument is used as the block's receiver where a block has one.
 */
class UpdateDataFunction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        // Any kind outside 0..16, negative values included, falls through to the else branch.
        return when (kind) {
            0 -> run {
                val sessions = first as F6.p_2
                val settings = sessions.b
                // Only listen to lifecycle events when some subscriber has data collection enabled
                if (G6.c_2.a.b().values.none { it.a.f() }) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return Unit
                }
                settings.b()
                // The first non-null of the two settings sources wins, and true is the default.
                // For example, if a() is null and b() is false, the result is false and no
                // listener is added.
                val sessionsEnabled = settings.a.a() ?: settings.b.a() ?: true
                if (!sessionsEnabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = sessions.a
                    val listener = C3.a_2(2)
                    app.a()
                    app.j.add(listener)
                }
                Unit
            }
            1 -> run {
                val sessionData = second as F6.N
                val repository = first as F6.l0_2
                try {
                    // The fallback path runs only when updateData throws and
                    // repository.d(sessionData) also holds; on success nothing else happens.
                    repository.e.updateData(F6.j0_2(repository, null, 1))
                } catch (e: Exception) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
                    if (repository.d(sessionData)) {
                        val details = repository.b.a(sessionData.a)
                        repository.h = F6.N.a(sessionData, details, null, null, 4)
                        val publisher = repository.c as F6.Z_2
                        // The publish is launched in a new scope and is not awaited, so the
                        // fallback call below can run before it finishes.
                        CoroutineScope(publisher.e).launch(block = F6.X_2(publisher, details, null))
                        F6.l0_2.a(repository, details.a, F6.i0_2.FALLBACK)
                    }
                }
                Unit
            }
            2 -> run {
                val fetcher = second as I6.d_2
                val json = value as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: $json")
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                // Keys that are absent leave their variable null. If a JSONException is caught,
                // values read before it are kept, and only cacheDuration is cleared, so the
                // default below applies.
                if (json.has("app_quality")) {
                    val appQuality = json.get("app_quality") as JSONObject
                    try {
                        if (appQuality.has("sessions_enabled")) {
                            sessionsEnabled = appQuality.get("sessions_enabled") as Boolean?
                        }
                        if (appQuality.has("sampling_rate")) {
                            samplingRate = appQuality.get("sampling_rate") as Double?
                        }
                        if (appQuality.has("session_timeout_seconds")) {
                            sessionTimeoutSeconds = appQuality.get("session_timeout_seconds") as Int?
                        }
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int?
                        }
                    } catch (e: JSONException) {
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                        cacheDuration = null
                    }
                }
                // A missing or cleared cacheDuration is replaced with I6.d_2.g before the settings
                // are passed on.
                fetcher.e.c(
                    I6.i_2(
                        sessionsEnabled,
                        samplingRate,
                        sessionTimeoutSeconds,
                        cacheDuration ?: I6.d_2.g,
                        fetcher.a.a().c
                    )
                )
                Unit
            }
            3 -> run {
                val retryCount = first as Ref.IntRef
                // Retry up to 5 times until the token is available
                while (AppGlobals.token.isEmpty() && retryCount.element < 5) {
                    delay(3000L)
                    TokenFetcher.fetch(second as MainActivity, 10000L)
                    retryCount.element++
                }
                Unit
            }
            4 -> run {
                val info = value as SubscribeInfo
                // Renewal values 1 and 2 set the flag true and any other value sets it false. Only
                // value 2 also refreshes the payment view model.
                val needLoad = info.isRenewal == 1 || info.isRenewal == 2
                AppGlobals.needLoadSubscribeSku = needLoad
                DataStoreUtil.putData("s_app_need_load_subscribe_sku", needLoad)
                if (info.isRenewal == 2) {
                    val activity = second as MainActivity
                    activity.payViewModel.refresh()
                }
                Unit
            }
            5 -> run {
                (first as suspend (Any?) -> Any?).invoke(second)
            }
            6 -> run {
                val fragment = second as HomeFragment
                val info = value as SubscribeInfo
                val renewal = info.isRenewal
                // Status 1 shows the subscribe dialog and status 2 shows the expired dialog. Any
                // other status does nothing. Each dialog shows at most once while its AppGlobals
                // flag stays set, because the flag is set right after showing.
                if (renewal == 1) {
                    if (AppGlobals.renewalDialogShown) return Unit
                    fragment.subscribeDialog.showDialog()
                    AppGlobals.renewalDialogShown = true
                    AppGlobals.needLoadSubscribeSku = true
                    DataStoreUtil.putData("s_app_need_load_subscribe_sku", true)
                    EventBus.getDefault().post(MessageEvent(1064, true))
                    return Unit
                }
                // Status 2 follows the same steps as status 1 and then also refreshes
                // payViewModel.
                if (renewal != 2 || AppGlobals.expiredDialogShown) return Unit
                fragment.subscribeExpiredDialog.showDialog()
                AppGlobals.expiredDialogShown = true
                AppGlobals.needLoadSubscribeSku = true
                DataStoreUtil.putData("s_app_need_load_subscribe_sku", true)
                EventBus.getDefault().post(MessageEvent(1064, true))
                fragment.payViewModel.refresh()
                Unit
            }
            7 -> run {
                (second as suspend (CoroutineScope) -> Any?).invoke(value as CoroutineScope)
                Unit
            }
            8 -> run {
                val initializer = second as LauncherInitializer
                val config = value as Config
                // The config is stored globally, saved as JSON and emitted to configFlow before
                // configLoading is cleared, so collectors receive the config before the state
                // reports loading as done.
                AppGlobals.config = config
                DataStoreUtil.putData("s_app_config", DataStoreUtil.toJson(config))
                initializer.configFlow.emit(config)
                initializer._stateFlow.update { it.copy(configLoading = false) }
                // elapsedRealtime is monotonic, so the cost is unaffected by wall-clock changes.
                // The message is built on every call but logged only in debug builds.
                val msg = "timeDebug launcher config success, cost=" +
                    (SystemClock.elapsedRealtime() - initializer.localConfigStartTime) + "ms"
                if (Const.IS_DEBUG) {
                    Log.d("Evrimex_Comic", msg)
                }
                Unit
            }
            9 -> run {
                a6.A0_2.c(second as List<*>, value as e0.j_2)
                Unit
            }
            10 -> run {
                (first as suspend (Any?) -> Any?).invoke((second as e0.d_2).b)
            }
            11 -> run {
                e0.D_2.d(second as e0.D_2, value as e0.P_2)
                Unit
            }
            12 -> run {
                val actor = second as com.google.firebase.messaging.s_2
                val remainingMessages = (actor.d as B2.a_2).a as AtomicInteger
                // A zero or negative count throws IllegalStateException before any receive.
                check(remainingMessages.get() > 0)
                // Drain queued messages until none remain
                do {
                    (actor.a as CoroutineScope).coroutineContext.ensureActive()
                    // Each pass suspends until a message arrives, hands it to the handler, then
                    // decrements the count. A count of 3 drains exactly three messages.
                    // ensureActive throws if the scope was cancelled, so draining stops between
                    // messages.
                    val message = (actor.c as Channel<Any?>).receive()
                    (actor.b as suspend (Any?) -> Any?).invoke(message)
                } while (remainingMessages.decrementAndGet() != 0)
                Unit
            }
            13 -> run {
                val loader = first as f2.k
                // The result is returned unchanged. It is logged under the RealImageLoader tag
                // only when it is a p2.f_2 and loader.e is non-null.
                val result = f2.k.a(loader, second as p2.k, 0)
                if (result is p2.f_2) {
                    val logger = loader.e
                    if (logger != null) {
                        a.a_2.r(logger, "RealImageLoader", result.c)
                    }
                }
                result
            }
            14 -> run {
                val storage = first as h6.b_2
                val editLock = storage.b
                // A nested call from inside an edit callback finds the flag still set and throws
                // instead of entering a second edit.
                if (editLock.get() == true) {
                    throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                // The flag is reset in finally, so a callback that throws does not block every
                // later edit. The branch returns the value produced by edit.
                editLock.set(true)
                try {
                    storage.c.edit { (second as (MutablePreferences) -> Unit).invoke(it) }
                } finally {
                    editLock.set(false)
                }
            }
            15 -> run {
                val storage = first as h6.b_2
                // Only the first emission of the preferences is read. A missing key, or a flow
                // that ends without emitting, gives -1L.
                storage.c.data.firstOrNull()?.get(second as Preferences.Key<*>) ?: -1L
            }
            16 -> run {
                (second as sa.e_2).a(value as qa.q_2)
                Unit
            }
            else -> run {
                val today = first as String
                // A stored value equal to the default means no entry exists yet for this day key.
                // In that case the whole store is cleared once; a second call on the same day
                // finds the saved entry and skips the clear.
                val stored = DataStoreFlows.getFlow("today no data", today).first()
                // A new day: clear the stored data before marking today
                if (stored == "today no data") {
                    if (Const.IS_DEBUG) {
                        Log.d("Evrimex_Comic", "TimeTaskUtil -> init: clear")
                    }
                    AppDataStore.get(androidx.room.G_2.m()).edit { it.clear() }
                }
                // The day key is saved with itself as its value, which marks the day as seen. The
                // branch then returns the Long stored under second, or 0L if none is stored.
                DataStoreFlows.save(today, today)
                DataStoreFlows.getFlow(0L, second as String).first()
            }
        }
    }
}
