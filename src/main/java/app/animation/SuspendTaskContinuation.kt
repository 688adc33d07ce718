/*
 * Runs one of several suspendable task bodies, chosen by kind, reading its inputs from three
 * untyped arguments and sometimes from the scope given to invoke. Every branch casts its arguments
 * directly, so a kind paired with arguments of other runtime types throws ClassCastException. Some
 * bodies hand results back through Ref holders passed in as arguments, kinds 6 and 7 return theirs
 * from invoke, and the rest return Unit.
 */
package app.animation

import android.net.Uri
import android.view.InputEvent
import android.view.View
import android.widget.ImageView
import androidx.room.O_2
import androidx.room.P_2
import androidx.room.X_2
import androidx.room.Y_2
import androidx.room.o_2
import androidx.room.r
import app.R
import app.datastore.DataStoreUtils
import app.flow.SuspendSupplier
import app.image.LoadRequest
import app.image.RequestTracker
import app.preference.PreferenceKey
import app.provider.ValueProvider
import app.reader.ReadChapterViewModel
import app.syrinor.CoroutineLauncher
import app.syrinor.FetchSource
import app.storage.PreferenceStore
import app.ui.binding.SwitchableLayoutBinding
import app.util.decode
import app.renranix.detail.RenraNixDetailViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

// Each kind is a separate coroutine body; the arguments are interpreted per kind.
class SuspendTaskContinuation(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val kind: Int
) {

    /**
     * Leaves arg1 null, so it only fits kinds 2, 4, 5, 6 and the default branch, which never read
     * arg1.
     */
    constructor(arg2: Any?, arg3: Any?, kind: Int) : this(null, arg2, arg3, kind)

    /**
     * Fixes kind 5, whose branch reads only this tracker and the scope.
     */
    constructor(tracker: Y_2) : this(null, null, tracker, 5)

    /**
     * Only kinds 5 and 6 read scope, casting it to P_2 and CoroutineScope respectively.
     */
    suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {

                (arg1 as SpringBackHelper).let {
                    delay(0)
                }
                // Moves the view's translation back to (0, 0) with no extra end callback.
                val view = arg3 as View
                (arg2 as SpringBackLayout).animateTranslation(view, endX = 0f, endY = 0f, onEnd = null)

            }

            1 -> {
                val launcher = (arg1 as CoroutineLauncher).delegate
                val uri = arg2 as Uri
                val inputEvent = arg3 as InputEvent
                // Forwards the URI and input event to the launcher's delegate.
                launcher.launch(uri, inputEvent)

            }

            2 -> {

                val ref = arg2 as Ref.ObjectRef<Any?>
                // The caller reads the provided value from its Ref after this body completes.
                ref.element = (arg3 as ValueProvider).provide()
            }

            3 -> {
                val comicId = arg2 as String
                val chapterId = arg3 as String
                (arg1 as RenraNixDetailViewModel).remoteService.emit(
                    mapOf(
                        "result" to true,
                        "comicId" to comicId,
                        "chapterId" to chapterId
                    )
                )
            }

            4 -> {
                val tracker = arg3 as o_2
                // Spreading into a set drops repeated names before the emit, so ["a", "a", "b"]
                // becomes {a, b}.
                val names = setOf(*(arg2 as Array<String>))
                tracker.h.emit(names)
                val observers = tracker.b
                val lock = observers.e
                lock.lock()
                // The values are copied while locked, and the finally releases the lock even if
                // copying throws.
                val list = try {
                    observers.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (observer in list) {
                    observer.a!!
                }
            }

            5 -> {
                val connection = scope as P_2
                // Returns at once when connection.d() is true, before taking any lock.
                if (connection.d()) return Unit
                val tracker = arg3 as Y_2
                val states = tracker.h
                val lock = states.e
                lock.lock()
                try {
                    // states.f stays true through the diff and dispatch, and the finally below
                    // clears it even if dispatch throws.
                    states.f = true
                    val stateLock = states.a
                    stateLock.lock()
                    val ops = try {
                        // Work happens only when states.d is set, and it is cleared under
                        // stateLock.
                        if (states.d) {
                            states.d = false
                            val length = states.b.size
                            var changed = false
                            val result = Array(length) { i ->
                                val active = states.b[i] > 0L
                                // A slot counts as active when its count is positive, and only
                                // slots whose stored state differs are updated and marked ADD or
                                // REMOVE. For example, counts [3, 0, 0] against stored [false,
                                // true, false] give [ADD, REMOVE, NO_OP], while an unchanged array
                                // yields null and no dispatch.
                                if (active != states.c[i]) {
                                    states.c[i] = active
                                    changed = true
                                    if (active) r.ADD else r.REMOVE
                                } else {
                                    r.NO_OP
                                }
                            }
                            if (changed) result else null
                        } else {
                            null
                        }
                    } finally {
                        stateLock.unlock()
                    }
                    try {
                        if (ops != null && ops.isNotEmpty()) {
                            // Dispatch runs after stateLock is released but still under the outer
                            // lock.
                            connection.a(O_2.IMMEDIATE, X_2(ops, tracker, connection, null))
                        }
                    } finally {
                        states.f = false
                    }
                } finally {
                    lock.unlock()
                }
            }

            6 -> {
                val request = arg2 as LoadRequest
                val source = arg3 as FetchSource
                // The fetch runs on Main.immediate, the target view's tracker is reset before
                // awaiting, and the fetched value becomes invoke's result.
                val job = (scope as CoroutineScope).async(Dispatchers.Main.immediate) {
                    source.execute(request)
                }
                RequestTracker.forTarget(request.target.view).reset()
                return job.await()
            }

            7 -> {
                val store = (arg1 as PreferenceStore).dataStore
                val key = arg2 as PreferenceKey
                val value = arg3 as Long
                // The lambda stores value under key, and whatever SuspendSupplier.read returns is
                // passed back unchanged.
                return SuspendSupplier.read(store) { it[key] = value }
            }
            8 ->{
                val path = arg1 as String?
                if (path == null || path.isEmpty()) {
                    return Unit
                } else {
                    try {
                        val readerVm = arg2 as ReadChapterViewModel
                        val text = readerVm.chapterRepository.loadChapter(path, 0) as String?
                        if (text != null) {
                            val result = arg3 as Ref.ObjectRef<MutableList<String?>?>
                            val clean = text.decode()
                            // Malformed JSON stores null, while a null text or a failure while
                            // loading leaves the Ref unchanged.
                            result.element = try {
                                val gson = Gson()
                                val type2 = object : TypeToken<List<String?>?>() {}.type
                                gson.fromJson<MutableList<String?>>(
                                    clean,
                                    type2
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val agreed = arg2 as Ref.BooleanRef
                // Only the first emitted value of the privacy-agreement flag is read, defaulting
                // to false, and the checkbox icon is then set to match it.
                agreed.element = DataStoreUtils.readFlow(false, "s_app_is_agree_privacy_login").first()
                ((arg3 as SwitchableLayoutBinding).contentView as ImageView).setImageResource(
                    if (agreed.element) R.drawable.ic_check_box_on_96 else R.drawable.ic_check_box_off_96
                )
            }
        }
        return Unit
    }

}
