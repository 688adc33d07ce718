/*
 * Dispatches a single Runnable to one of many small jobs chosen by an integer code, so one class
 * can carry many different deferred calls through executors and handlers. Each branch casts target
 * and argument to the types it expects, so a caller must pair the code with matching objects or
 * run throws ClassCastException. Several branches wrap their work in ExceptionGuard: they skip it
 * while the guard reports the owning class disabled, and they hand any Throwable to the guard
 * instead of letting it escape. Codes outside 0 to 23 fall to the final branch, which forwards an
 * app event.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Pair
import app.appevents.AccessTokenAppIdPair
import app.appevents.AppEvent
import app.appevents.AppEventsLogger
import app.appevents.EventQueue
import app.appevents.EventStore
import app.appevents.FlushReason
import app.appevents.SessionEvents
import app.common.KeyValueSanitizer
import app.components.DeferredProvider
import app.components.LazyProviderSet
import app.concurrent.PriorityThreadFactory
import app.config.LoggerSettings
import app.crash.CrashController
import app.crash.FlagRecorder
import app.events.EventPipeline
import app.events.EventRunnable
import app.events.PipelineEvent
import app.inject.ComponentProvider
import app.intents.IntentHandler
import app.payloads.UpdatePayload
import app.receivers.UpdateReceiver
import app.remote.EventForwarder
import app.reports.ReportJob
import app.requests.BatchCallback
import app.requests.RequestBatch
import app.requests.RequestCallback
import app.requests.RequestResponse
import app.syrinor.ExceptionGuard
import app.thread.ExecutorHolder
import app.auth.TaggedRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.reyun.solar.engine.core.AutoTrackLifecycleManager
import com.reyun.solar.engine.core.DeviceInfoManager
import com.reyun.solar.engine.identifier.gaid.GaidAdvertUtil
import com.reyun.solar.engine.identifier.gaid.GaidGmsUtil
import com.reyun.solar.engine.identifier.gaid.OnGetGaidListener
import com.reyun.solar.engine.identifier.oaid.OaidManager
import com.reyun.solar.engine.report.EventLibraryManager
import com.reyun.solar.engine.report.ReportManager
import com.reyun.solar.engine.report.ReportMessage
import com.reyun.solar.engine.utils.cache.LimitExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runs one of several small tasks, selected by [type], on [target] and [argument].
 */
class ActionRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Secondary constructor for the library-inclusion check: it fixes the code to 23 and stores
     * the logger as target and the context as argument, matching the casts in that branch.
     */
    constructor(context: Context, logger: AppEventsLogger) : this(23, logger, context)

    override fun run() {
        when (type) {
            0 -> {
                val billing = target as BillingVersion
                val ctx = argument as Context
                // When the guard has disabled the helper class the call is skipped entirely;
                // otherwise any Throwable, including errors, goes to the guard, so the executing
                // thread keeps running.
                if (!ExceptionGuard.isDisabled(BillingHelper::class.java)) {
                    try {
                        BillingHelper.instance.track(billing, ctx.packageName)
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(th, BillingHelper::class.java)
                    }
                }
            }

            // Codes 1, 2, 5, 6, 8, 12, 13, 14 and 18 only forward target and argument to a static
            // helper on the target's class; code 12 passes them in the opposite order.
            1 -> AutoTrackLifecycleManager.a(target as AutoTrackLifecycleManager, argument as Activity)

            2 -> DeviceInfoManager.a(target as DeviceInfoManager, argument as Context)

            3 -> {
                val provider = target as DeferredProvider
                val newProvider = argument as ComponentProvider
                // A provider can be set only once: any delegate other than the EMPTY marker means
                // an earlier call already installed one.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is read and cleared under the provider's lock in the same
                // step that installs the new delegate, so these three changes happen as one unit
                // relative to other code locking the provider.
                val handler = synchronized(provider) {
                    val pending = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = newProvider
                    pending
                }
                // The handler is invoked outside the lock; the !! expects a handler to have been
                // waiting and throws NullPointerException if none was.
                handler!!.handle(newProvider)
            }

            4 -> {
                val set = target as LazyProviderSet
                val provider = argument as ComponentProvider
                // While values is still null the set has not been resolved, so the provider is
                // queued for later; once values exists the provider is resolved at once with get()
                // and its result added.
                synchronized(set) {
                    val values = set.values
                    if (values == null) {
                        set.providers.add(provider)
                    } else {
                        values.add(provider.get())
                    }
                }
            }

            5 -> GaidAdvertUtil.b(target as GaidAdvertUtil, argument as OnGetGaidListener)

            6 -> GaidGmsUtil.a(target as GaidGmsUtil, argument as OnGetGaidListener)

            7 -> {
                val factory = target as PriorityThreadFactory
                val task = argument as Runnable
                // The factory's priority and optional StrictMode policy are applied to the current
                // thread before the task runs, so this branch must execute on the thread that
                // should carry them.
                Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            8 -> OaidManager.a(target as OaidManager, argument as Context)

            9 -> (target as FlagRecorder).record(argument as String, false)

            10 -> (target as CrashController).handleReport(argument as ReportJob)

            11 -> {
                val controller = target as CrashController
                // The id may be null; null is kept as a valid value and compared as such below.
                val newId = argument as String?
                val metadata = controller.session.metadata
                // The id is sanitized with a limit of 1024 before comparing, so the comparison
                // uses the same form that gets stored.
                val scrubbed = KeyValueSanitizer.sanitize(1024, newId)
                @Suppress("UNCHECKED_CAST")
                val userIdReference = metadata.userIdReference as AtomicMarkableReference<String?>
                // Compare and set happen under the reference's lock; an equal value, or null when
                // both are null, returns early and schedules nothing, so repeating the same id is
                // a no-op.
                synchronized(userIdReference) {
                    val current = userIdReference.reference
                    val same = if (scrubbed == null) current == null else scrubbed == current
                    if (same) {
                        return
                    }
                    // The mark is set to true together with the new value, and the worker task is
                    // submitted only after a real change.
                    userIdReference.set(scrubbed, true)
                }
                (metadata.executors as ExecutorHolder).worker.submit(TaggedRunnable(metadata, 5))
            }

            12 -> EventLibraryManager.c(argument as String, target as EventLibraryManager)

            13 -> ReportManager.a(target as ReportManager, argument as List<*>)

            14 -> ReportManager.DefaultReportListener.a(
                target as ReportManager.DefaultReportListener,
                argument as ReportMessage
            )

            15 -> (target as IntentHandler).handleIntent(argument as Intent)

            16 -> {
                val messaging = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val completion = argument as TaskCompletionSource<Any?>
                try {
                    // Any Exception from the call completes the task with that exception instead
                    // of a result; throwables that are not Exception subclasses are not caught
                    // here.
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            17 -> {
                val pipeline = target as EventPipeline
                // The event is wrapped with its pipeline and handed to the pipeline's dispatcher,
                // which decides where and when it runs.
                pipeline.dispatcher.dispatch(EventRunnable(argument as PipelineEvent, pipeline))
            }

            18 -> LimitExecutor.a(target as LimitExecutor, argument as Runnable)

            19 -> {
                val callbacks = target as ArrayList<*>
                val requests = argument as RequestBatch
                // Each stored pair's first element gets its own response first; only after all of
                // them do the batch-level callbacks run, each receiving the whole batch.
                for (i in 0 until callbacks.size) {
                    val pair = callbacks[i] as Pair<*, *>
                    (pair.first as RequestCallback).onResponse(pair.second as RequestResponse)
                }
                val batchCallbacks = requests.callbacks
                for (i in 0 until batchCallbacks.size) {
                    (batchCallbacks[i] as BatchCallback).onBatchDone(requests)
                }
            }

            20 -> (target as UpdateReceiver).receive(argument as UpdatePayload)

            21 -> {
                val pair = target as AccessTokenAppIdPair
                val event = argument as AppEvent
                if (!ExceptionGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        val collection = EventQueue.collection
                        // The event is added under the collection's lock; when this pair has no
                        // session-event list, the safe call drops the event silently.
                        synchronized(collection) {
                            collection.getSessionEvents(pair)?.add(event)
                        }
                        // Flush right away once too many events are queued, else schedule a delayed flush
                        if (LoggerSettings.flushBehavior() != 2 && EventQueue.collection.eventCount() > 100) {
                            // Example: with 101 events queued and a flush behavior other than 2,
                            // the flush happens here at once; at exactly 100 events, or with
                            // behavior 2, only the delayed path below can run.
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (EventQueue.scheduledFlush == null) {
                            // While scheduledFlush is non-null no new flush is scheduled, so later
                            // events do not push back the one already set 15 seconds out.
                            EventQueue.scheduledFlush =
                                EventQueue.scheduler.schedule(EventQueue.flushTask, 15L, TimeUnit.SECONDS)
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(th, EventQueue::class.java)
                    }
                }
            }

            22 -> {
                val pair = target as AccessTokenAppIdPair
                val events = argument as SessionEvents
                if (!ExceptionGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        // The events for this pair are persisted under the same guard as the
                        // queue, so a failure here is recorded against the queue class.
                        EventStore.save(pair, events)
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(th, EventQueue::class.java)
                    }
                }
            }

            23 -> {
                val context = argument as Context
                val logger = target as AppEventsLogger
                // Collects one integer key per library class that loads; these become the event
                // parameters.
                val l = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // One bit per library class found on the classpath
                var bitmask = 0
                // Both arrays are indexed together, so classNames[i] pairs with keys[i]; adding a
                // library means extending both arrays and the loop bound of 11.
                for (i in 0 until 11) {
                    val s2 = classNames[i]
                    val key = keys[i]
                    try {
                        Class.forName(s2)
                        l.putInt(key, 1)
                        // Bit i records classNames[i]; for example, if only index 0 and index 9
                        // load, bitmask is 1 or 512 = 513.
                        bitmask = bitmask or (1 shl i)
                    } catch (ignore: ClassNotFoundException) {
                    }
                }

                val h = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // The event is logged only when the found set differs from the stored mask, which
                // is then updated. A missing preference reads as 0, so a run where no class loads
                // logs nothing, and neither does a repeat run with an unchanged set.
                if (h.getInt("kitsBitmask", 0) != bitmask) {
                    h.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logSdkEvent(l, "fb_sdk_initialize")
                }
            }

            else -> {
                // Reached for every code not listed above, including negative ones.
                val applicationId = target as String
                val event = argument as AppEvent
                if (!ExceptionGuard.isDisabled(EventForwarder::class.java)) {
                    try {
                        EventForwarder.instance.forward(applicationId, event)
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(th, EventForwarder::class.java)
                    }
                }
            }
        }
    }
}
