/*
 * Adapts three kinds of listener to one LifecycleEventObserver, with [idx] fixed by the
 * constructor to decide how [o] and [p] are read. Mode 0 pauses and resumes the two foreground
 * tasks and records when the activity stopped, so coupons refresh after a long absence. Mode 1
 * forwards each event to the matching DefaultLifecycleObserver callback and then to an optional
 * next observer. Mode 2 passes every event to the observer the lifecycle library builds for a
 * plain LifecycleObserver.
 */
package app.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycling
import app.tasks.ForegroundTasks
import com.dratedor.oversea.comic.ui.home.MainActivity
import kotlin.jvm.internal.Ref

internal class LifecycleObserverAdapter: LifecycleEventObserver {
    private var idx = 1
    private var o: Any? = null
    private var p: Any? = null
    constructor(defaultLifecycleObserver: DefaultLifecycleObserver, next: LifecycleEventObserver?) {
        idx = 1
        o = defaultLifecycleObserver
        p = next
    }
    /**
     * The caller owns the LongRef, which keeps the last stop time between events; while it is 0 or
     * less no stop has been seen, so ON_START does not refresh.
     */
    constructor(lastStopTime: Ref.LongRef, activity: MainActivity) {
        idx = 0
        o = lastStopTime
        p = activity
    }
    constructor(wrapped: LifecycleObserver) {
        idx = 2
        o = wrapped
        // The lifecycle library's observer for the wrapped one (it reads its annotated methods).
        p = Lifecycling.lifecycleEventObserver(wrapped)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (idx){
            0 -> {
                val observer = o as Ref.LongRef
                when (event){
                    Lifecycle.Event.ON_START -> {
                        ForegroundTasks.firstTask?.resume()
                        ForegroundTasks.secondTask?.resume()
                        // back in foreground after more than 5 s
                        if(observer.element > 0L && System.currentTimeMillis() - observer.element > 5000L){
                            (p as MainActivity).couponViewModel.refreshCoupon(false)
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        ForegroundTasks.firstTask?.pause()
                        ForegroundTasks.secondTask?.pause()
                        // Stored after pausing, so the next ON_START measures the time away from
                        // this point.
                        observer.element = System.currentTimeMillis()
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                val os = o as DefaultLifecycleObserver
                when (event){
                    Lifecycle.Event.ON_CREATE -> os.onCreate(source)
                    Lifecycle.Event.ON_START -> os.onStart(source)
                    Lifecycle.Event.ON_RESUME -> os.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> os.onPause(source)
                    Lifecycle.Event.ON_STOP -> os.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> os.onDestroy(source)
                    // ON_ANY is a wildcard meant for annotated methods, not a real dispatched
                    // event. Receiving it throws before the next observer is called.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (p as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            else -> {
                (p as LifecycleEventObserver).onStateChanged(source, event)
            }
        }
    }
}
