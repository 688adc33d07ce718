/*
 * Runs one deferred task, chosen by kind, on whatever thread executes it, casting target to the
 * type that task needs. The tasks cover network-type changes for a bandwidth meter and player
 * housekeeping: noisy-audio handling, audio session ids, message delivery and idle timeouts. They
 * also cover activity recreation, click tracking over a view tree, flush counting, and forwarding
 * event models to the SolarEngine analytics SDK. The first constructor always builds a kind 7
 * player-message delivery, while the second takes the kind directly, so the caller must pair each
 * kind with a target of the matching type.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.analytics.AnalyticsCollector
import app.analytics.EventInvoker
import app.audio.AudioManagers
import app.bandwidth.NetworkListener
import app.codec.CallbackCounter
import app.codeless.ClickBinder
import app.codeless.ClickTracker
import app.codeless.ViewScanner
import app.home.HomeActions
import app.player.ExoPlayerImpl
import app.player.InternalPlayer
import app.player.NoisyAudioManager
import app.player.NoisyAudioReceiver
import app.player.PlayerException
import app.player.PlayerMessage
import app.privacy.SensitiveViews
import app.recreate.ActivityRecreator
import app.recreate.RecreationCallbacks
import app.runnables.PairRunnable
import app.safety.CrashShield
import app.signal.StopSignal
import app.sink.OutputSink
import app.sink.SinkRenderer
import app.strings.StringCase
import app.tasks.PendingTask
import app.views.ViewUtils
import app.work.WorkScheduler
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.core.SolarEngine
import com.reyun.solar.engine.infos.SEAdClickEventModel
import com.reyun.solar.engine.infos.SEAdImpEventModel
import com.reyun.solar.engine.infos.SEAppClickModel
import com.reyun.solar.engine.infos.SEAppReEngagementModel
import com.reyun.solar.engine.infos.SEAttrEventModel
import com.reyun.solar.engine.infos.SEBaseFirstEventModel
import com.reyun.solar.engine.infos.SELoginEventModel
import com.reyun.solar.engine.infos.SEPurchaseEventModel
import com.reyun.solar.engine.infos.SERegisterEventModel
import com.reyun.solar.engine.infos.SEViewScreenModel
import com.reyun.solar.engine.tracker.SEUserDeleteType
import com.dratedor.oversea.comic.ui.home.MainActivity
import java.util.Locale

class MessageRunnable : Runnable {
    /**
     * Selects the branch in run(); any kind outside 0 to 28 falls into the register-event branch
     * at the end.
     */
    @JvmField
    val kind: Int

    /**
     * Sole input to every branch; each branch casts it to a non-null type, so a null or wrongly
     * typed value throws there.
     */
    @JvmField
    val target: Any?

    constructor(internalPlayer: InternalPlayer?, message: PlayerMessage?) {
        kind = 7
        target = message
    }

    constructor(source: Any?, type: Int) {
        kind = type
        target = source
    }

    override fun run() {
        when (kind) {
            0 -> {
                val update = target as NetworkTypeUpdate
                // If the referenced listener is no longer available, the update is dropped.
                val listener = update.listenerRef.get() as NetworkListener?
                if (listener != null) {
                    val type: Int = update.observer.networkType()
                    val meter = listener.meter
                    synchronized(meter) {
                        val previous = meter.networkType
                        // A type is applied only when none has been recorded yet or reset on
                        // change is enabled, and only if the type differs or no country code is
                        // known yet. Example: previous 0 and type 2 passes; previous 2 with reset
                        // off does not.
                        if ((previous == 0 || meter.resetOnNetworkChange) &&
                            (previous != type || meter.countryCode == null)
                        ) {
                            meter.networkType = type
                            // Types 1, 0 and 8 are recorded but leave the estimate, counters and
                            // sampler unchanged.
                            if (type != 1 && type != 0 && type != 8) {
                                if (meter.countryCode == null) {
                                    val context = meter.context
                                    val telephony = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephony?.networkCountryIso
                                    // The network's country ISO code is used when present and
                                    // non-empty; otherwise the default locale's country is used,
                                    // upper-cased in either case.
                                    meter.countryCode =
                                        if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                                            StringCase.toUpper(networkCountryIso)
                                        } else {
                                            StringCase.toUpper(Locale.getDefault().country)
                                        }
                                }
                                meter.bitrateEstimate = meter.initialBitrateEstimate(type)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // Elapsed time since the sample start is reported only while
                                // streams are active; otherwise 0 is passed.
                                val sinceSampleStart =
                                    if (meter.streamCount > 0) (elapsedRealtime - meter.sampleStartTimeMs).toInt() else 0
                                // The previous sample is reported with the new estimate before the
                                // byte and time counters are reset.
                                meter.notifyEstimate(meter.sampleBytes, meter.bitrateEstimate, sinceSampleStart)
                                meter.sampleStartTimeMs = elapsedRealtime
                                meter.sampleBytes = 0L
                                meter.totalBytes = 0L
                                meter.totalElapsedMs = 0L
                                // The sampler is emptied and its order, index and weight are
                                // reset, so none of the earlier samples remain in it.
                                val sampler = meter.sampler
                                sampler.samples.clear()
                                sampler.sortOrder = -1
                                sampler.nextIndex = 0
                                sampler.totalWeight = 0
                            }
                        }
                    }
                }
            }

            1 -> {
                val viewerUtil = target as DefaultTimeBar?
                (viewerUtil as DefaultTimeBar).d(false)
            }

            2 -> {
                val task = target as PendingTask
                task.runPending()
            }

            3 -> {
                val feedbackNumber: PlayerView = target as PlayerView
                feedbackNumber.invalidate()
            }

            4 -> {
                val manager = target as NoisyAudioManager
                (manager.context as Context).unregisterReceiver(manager.receiver as NoisyAudioReceiver)
            }

            5 -> {
                val receiver = target as NoisyAudioReceiver
                // A broadcast handled after the receiver has been unregistered is ignored.
                if (receiver.manager.registered) {
                    receiver.listener.player.updatePlayWhenReady(3, false)
                }
            }

            6 -> {
                val presence = target as ExoPlayerImpl
                val state = presence.sessionState
                val context = presence.context
                // The new id is stored on the state immediately; listeners are notified through
                // the callback handler.
                val sessionId: Int = AudioManagers.get(context).generateAudioSessionId()
                state.value = sessionId
                val update = StateUpdate(state, sessionId, 0)
                val handlerWrapper = state.callbackHandler as HandlerWrapper
                // Posting is skipped once the handler's looper thread has ended, because nothing
                // would run the update.
                if (handlerWrapper.handler.looper.thread.isAlive) {
                    handlerWrapper.post(update)
                }
            }

            7 -> {
                val x = target as PlayerMessage
                try {
                    synchronized(x) {}
                    try {
                        x.target.handleMessage(x.type, x.payload)
                    } finally {
                        // Running markProcessed in finally means the message is marked processed
                        // even when its target throws.
                        x.markProcessed(true)
                    }
                } catch (n: PlayerException) {
                    // A PlayerException from the target is logged, then rethrown wrapped in
                    // RuntimeException, so the failure reaches whatever runs this Runnable.
                    Preconditions.warn(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        n
                    )
                    throw RuntimeException(n)
                }
            }

            8 -> {
                val activity = target as Activity
                // A finishing activity is not recreated.
                if (!activity.isFinishing) {
                    val handler: Handler = ActivityRecreator.mainHandler
                    val relaunchMethod = ActivityRecreator.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate is called directly.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Below 28 the workaround needs one of the two stop methods, and on 26 and
                        // 27 it also needs the relaunch method; otherwise only the plain recreate
                        // at the end runs.
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null) &&
                            (ActivityRecreator.stopMethodWithFinish != null || ActivityRecreator.stopMethod != null)
                        ) {
                            try {
                                // The token and main thread are read by reflection; if either is
                                // null, or any step throws, control falls through to the plain
                                // recreate below.
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = RecreationCallbacks(activity)
                                        // The callbacks are registered and the first PairRunnable
                                        // is posted before recreating; the second is posted in
                                        // finally, so it is queued even if recreation throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(PairRunnable(1, callbacks, token))
                                        try {
                                            if (sdk != 26 && sdk != 27) {
                                                activity.recreate()
                                            } else {
                                                // On 26 and 27 the relaunch is invoked reflectively
                                                // on the activity thread instead of calling
                                                // recreate.
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            }
                                        } finally {
                                            handler.post(PairRunnable(2, application, callbacks))
                                        }
                                        // Returning here skips the fallback, so the activity is
                                        // recreated only once.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        activity.recreate()
                    }
                }
            }

            9 -> {
                val collector = target as AnalyticsCollector
                // The event is sent before the listener set is released, so the listeners can
                // still receive it.
                collector.send(collector.currentEventTime(), 1028, EventInvoker(5))
                collector.listeners.release()
            }

            10 -> {
                val tracker = target as ClickTracker
                val activityRef = tracker.activityRef
                // The whole scan is skipped while CrashShield has disabled ClickTracker.
                if (!CrashShield.isDisabled(ClickTracker::class.java)) {
                    try {
                        try {
                            val rootView = ViewUtils.rootView(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                val views = ViewScanner.collectViews(rootView)
                                val size = views.size
                                var index = 0
                                while (index < size) {
                                    val view = views[index] as View
                                    index++
                                    if (SensitiveViews.isSensitive(view)) {
                                        continue
                                    }
                                    val text = ViewScanner.textOf(view)
                                    // Only non-sensitive views with 1 to 300 characters of text
                                    // are bound, each tagged with the activity's local class name.
                                    if (text.length > 0 && text.length <= 300) {
                                        val localClassName = activity.localClassName
                                        ClickBinder.attach(view, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // The inner catch swallows every Exception, so only other Throwables reach
                        // this report.
                        CrashShield.report(e, ClickTracker::class.java)
                    }
                }
            }

            11 -> {
                val sink = target as OutputSink
                // Acts once idleTimeUs reaches at least 300000; after the renderer is flagged, the
                // counter restarts at 0.
                if (sink.idleTimeUs >= 300000L) {
                    val reason = sink.listener.owner as SinkRenderer
                    reason.timedOut = true
                    sink.idleTimeUs = 0L
                }
            }

            12 -> {
                val workManagerImpl = target as WorkScheduler
                WorkScheduler.runPending(workManagerImpl)
            }

            13 -> {
                val locationManager: MainActivity = target as MainActivity
                HomeActions.perform(locationManager)
            }

            14 -> {
                val counter = target as CallbackCounter
                val lock = counter.lock
                // Each run uses up one pending flush while the counter is not released. Example: 1
                // becomes 0 and completes the flush; 0 becomes -1 and records an
                // IllegalStateException instead.
                synchronized(lock) {
                    if (!counter.released) {
                        counter.pendingFlushes -= 1L
                        val l = counter.pendingFlushes
                        if (l <= 0L) {
                            if (l < 0L) {
                                val exception = IllegalStateException()
                                // Taking the same lock again is allowed because JVM monitors are
                                // reentrant.
                                synchronized(counter.lock) {
                                    counter.error = exception
                                }
                            } else {
                                counter.completeFlush()
                            }
                        }
                    }
                }
            }

            15 -> {
                val info = target as StopSignal
                // Only sets the flag; no other action is taken here.
                info.stopped = true
            }

            16 -> {
                val s: SELoginEventModel = target as SELoginEventModel
                // Kinds 16 to 28 and the fallback each pass target unchanged to
                // SolarEngineManager.a, except kind 17, which calls logout on the engine.
                SolarEngineManager.a(s)
            }

            17 -> {
                val engine: SolarEngine = target as SolarEngine
                engine.logout()
            }

            18 -> {
                val model: SEAppClickModel = target as SEAppClickModel
                SolarEngineManager.a(model)
            }

            19 -> {
                val obj: SEAppReEngagementModel = target as SEAppReEngagementModel
                SolarEngineManager.a(obj)
            }

            20 -> {
                val model: SEPurchaseEventModel = target as SEPurchaseEventModel
                SolarEngineManager.a(model)
            }

            21 -> {
                val baseModel: SEBaseFirstEventModel = target as SEBaseFirstEventModel
                SolarEngineManager.a(baseModel)
            }

            22 -> {
                val uri: Uri? = target as Uri
                SolarEngineManager.a(uri)
            }

            23 -> {
                val model: SEAdClickEventModel = target as SEAdClickEventModel
                SolarEngineManager.a(model)
            }

            24 -> {
                val model: SEAdImpEventModel = target as SEAdImpEventModel
                SolarEngineManager.a(model)
            }

            25 -> {
                val model: SEViewScreenModel = target as SEViewScreenModel
                SolarEngineManager.a(model)
            }

            26 -> {
                val strArr: Array<String> = target as Array<String>
                SolarEngineManager.a(strArr)
            }

            27 -> {
                val model: SEAttrEventModel = target as SEAttrEventModel
                SolarEngineManager.a(model)
            }

            28 -> {
                val delete: SEUserDeleteType? = target as SEUserDeleteType
                SolarEngineManager.a(delete)
            }

            else -> {
                // Every kind not handled above ends up here, so for those kinds target must be a
                // register-event model.
                val model: SERegisterEventModel = target as SERegisterEventModel
                SolarEngineManager.a(model)
            }
        }
    }
}
