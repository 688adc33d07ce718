package app.auth

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.G_2
import app.shake.Worker
import app.ui.binding.LayoutHolder
import callbacks.FrameCallback
import com.google.firebase.messaging.F_2
import com.google.firebase.messaging.s_2
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.core.LogReporter
import com.reyun.solar.engine.infos.SECustomEventModel
import com.reyun.solar.engine.lifecycle.ApplicationLifecycleManager
import com.reyun.solar.engine.utils.DatabaseRestore
import com.reyun.solar.engine.utils.cache.FastKV
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.zhpan.bannerview.BannerViewPager
import common.ActionBlock
import common.ConfigHolder
import configstore.ConfigSnapshot
import configstore.ConfigStore
import configsync.ConfigSyncTask
import emoji.EmojiFontRequest
import emojidata.readMetadata
import events.AppEventQueue
import events.AppEventsStore
import events.FlushReason
import fonts.TypefaceFactory
import frames.FrameCallbackHost
import guard.ExceptionGuard
import holders.ListenerHolder
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import listeners.ListenerRegistry
import playback.PlaybackController
import playback.Scheduler
import recycler.RecyclerSetupScope
import runners.TaggedTask
import session.UserSession
import tasks.DelayedAction

// Runs one of several small deferred actions on the payload, chosen by the tag.
class TaggedRunnable(
    val payload: Any?,
    val tag: Int,
) : Runnable {
    /**
     * Each tag from 0 to 20 casts the payload to the type its branch expects, and any other tag
     * falls to the final branch; a payload of the wrong type makes the cast throw
     * ClassCastException out of run.
     */
    override fun run() {
        when (tag) {
            // The reply is built from the holder's error and sent through the holder's own
            // handler.
            0 -> { val holder = payload as ReplyHolder
                holder.handler.send(MessageBuilder.build(holder.error)) }
            1 -> SolarEngineManager.b(payload as String)
            2 -> SolarEngineManager.a(payload as SECustomEventModel)
            3 -> LogReporter.a(payload as LogReporter)
            4 -> ApplicationLifecycleManager.AppEndEventDataUpdateTimerListener.a(
                payload as ApplicationLifecycleManager.AppEndEventDataUpdateTimerListener)
            // The mark on pending says a value is waiting to be saved.
            5 -> { val task = payload as ConfigSyncTask
                val pending = task.pending as AtomicMarkableReference<String?>
                var queued: String? = null
                var changed = false
                // The value is read and the mark cleared in one locked step, so two runs for the
                // same change save it once and the second finds nothing marked.
                synchronized(pending) {
                    if (pending.isMarked) {
                        queued = pending.reference
                        pending.set(queued, false)
                        changed = true
                    }
                }
                // The save happens outside the lock, so the store's work never holds pending
                // locked, and a null queued value is still passed on when it was marked.
                if (changed) (task.store as ConfigStore).persist(task.configKey, queued) }
            // The active reference is cleared first; then only a marked snapshot is copied and
            // saved.
            6 -> { val holder = payload as ConfigHolder
                (holder.activeRef as AtomicReference<Any?>).set(null)
                val flattened = synchronized(holder) {
                    val snapshotRef = holder.snapshotRef as AtomicMarkableReference<ConfigSnapshot>
                    if (snapshotRef.isMarked) {
                        val snapshot = snapshotRef.reference
                        // The snapshot's data is copied into a new HashMap while its own lock is
                        // held, so later changes to the snapshot cannot alter the map being saved.
                        val copy = synchronized(snapshot) { Collections.unmodifiableMap(HashMap(snapshot.data)) }
                        // The mark is cleared inside the holder lock along with the copy, so a
                        // snapshot marked again later is saved by a later run.
                        snapshotRef.set(snapshotRef.reference, false)
                        copy
                    } else null
                }
                // An unmarked snapshot gives null here, and nothing is written.
                if (flattened != null) {
                    val syncTask = holder.syncTask as ConfigSyncTask
                    (syncTask.store as ConfigStore).persistEntries(syncTask.configKey, flattened, holder.extra)
                } }
            7 -> { val tracker = payload as ProcessLifecycleOwner
                val lifecycle = tracker.f
                // ON_PAUSE is sent before the ON_STOP check, so when both counters are zero one
                // run sends both events, in that order.
                if (tracker.b == 0) {
                    tracker.c = true
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs the flag set by the pause step, from this run or an earlier one.
                if (tracker.a == 0 && tracker.c) {
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    tracker.d = true
                } }
            // A null recyclerView makes this a no-op.
            8 -> (payload as RecyclerSetupScope).recyclerView?.invalidateItemDecorations()
            9 -> { val activity = payload as LauncherActivity
                (activity.binding as LayoutHolder).contentView.width
                // Only the height is stored in the session.
                UserSession.contentHeight = (activity.binding as LayoutHolder).contentView.height }
            10 -> { val host = payload as FrameCallbackHost
                // Choreographer.getInstance is per thread and needs a Looper, so this branch must
                // run on a looper thread such as the main thread.
                android.view.Choreographer.getInstance()
                    .postFrameCallback(FrameCallback(host)) }
            11 -> { val task = payload as F_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " +
                    "${task.a.action} finishing.")
                // trySetResult leaves a task that already has a result unchanged, so finishing
                // here cannot conflict with normal completion.
                task.b.trySetResult(null) }
            12 -> DatabaseRestore.a(payload as DatabaseRestore)
            13 -> { val holder = payload as s_2
                val listeners = holder.d as ListenerHolder
                (listeners as ListenerRegistry).register(TaggedTask(holder, 8)) }
            14 -> FastKV.d(payload as FastKV)
            15 -> loadEmojiTypeface()
            16 -> (payload as ActionBlock).invoke()
            17 -> { val reason = payload as FlushReason
                // While the guard reports AppEventQueue as crashing, the flush is skipped; any
                // throw is handed to the guard instead of escaping run.
                if (!ExceptionGuard.isCrashing(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.flush(reason)
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, AppEventQueue::class.java)
                    }
                } }
            18 -> { val worker = payload as Worker
                // The same guard pattern as the flush branch, keyed on Worker.
                if (!ExceptionGuard.isCrashing(Worker::class.java)) {
                    try {
                        worker.process()
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, Worker::class.java)
                    }
                } }
            19 -> { val controller = payload as PlaybackController
                val permit = controller.gate
                val renderer = controller.sink
                // With no sink, nothing is read or written and no permit is taken.
                if (renderer != null) {
                    // An interrupted acquire holds no permit, so it ends this write without a
                    // release and keeps the thread's interrupt status.
                    try {
                        permit.acquire()
                    } catch (ie: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                    try {
                        // The permit is held across the read, the write and the posting of the
                        // advance, and the finally releases it on every path past a successful
                        // acquire.
                        renderer.write(controller.source.read())
                        if (PlaybackController.ENABLED && controller.autoAdvance) {
                            var looper = controller.handler
                            // The handler and advanceTask are created together the first time, so
                            // every later run posts that same task on the main looper.
                            if (looper == null) {
                                looper = Handler(Looper.getMainLooper())
                                controller.handler = looper
                                controller.advanceTask = DelayedAction(controller, 5)
                            }
                            looper.post(controller.advanceTask)
                        }
                    } catch (ie: InterruptedException) {
                        Thread.currentThread().interrupt()
                    } finally {
                        permit.release()
                    }
                } }
            20 -> (payload as Scheduler).flush()
            else -> BannerViewPager.b(payload as BannerViewPager)
        }
    }

    // Fetches the emoji font, builds its typeface and metadata, and reports the result to the listener.
    private fun loadEmojiTypeface() {
        val params = payload as EmojiFontRequest
        // If the listener is already gone, there is no one to report to, so nothing is fetched.
        synchronized(params.lock) { if (params.listener == null) return }
        try {
            val fontInfo = params.fetchFonts()
            val resultCode = fontInfo.statusCode
            if (resultCode == 2) {
                synchronized(params.lock) { }
            }
            // Any status other than 0, including 2, throws here and reaches the catch below, which
            // reports it through onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }

            // The try expression yields the value built at the end of the inner block; the
            // sections begun here and at the metadata step are each ended in a finally, so a throw
            // still closes them.
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val fonts = arrayOf(fontInfo)
                G_2.b("TypefaceCompat.createFromFontInfo")
                var typeface: Typeface? = null
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(params.context, fonts, 0)
                } finally {
                    Trace.endSection()
                }

                val buffer = AppEventsStore.mapFile(params.context, fontInfo.fontPath)
                // A missing mapped file or typeface throws, and the outer catch turns that into
                // onFailed.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    s_2(typeface, readMetadata(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The listener is read again under the lock with a safe call, since it can be cleared
            // while the font loads; finish is then called whether or not a listener remained.
            synchronized(params.lock) { params.listener?.onLoaded(metadata) }
            params.finish()
        } catch (throwable: Throwable) {
            // Every failure, thrown or from a bad status, goes to onFailed, followed by the same
            // finish as on success.
            synchronized(params.lock) { params.listener?.onFailed(throwable) }
            params.finish()
        }
    }
}
