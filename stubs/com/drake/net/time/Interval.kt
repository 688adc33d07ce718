// Stand-in for com.drake.net.time.Interval of Net (com.github.liangjingkanji:Net), which no registry
// serves here. Only the members the app calls: a ticker that counts from start towards end, one step
// each period, on the main thread.
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * Ticks every [period] [unit], the first tick after [initialDelay], with a count that starts at
 * [start] and moves by one towards [end] (down when start is above end). The tick that reaches
 * [end] is followed by the finish callbacks; an [end] of -1 never finishes.
 */
open class Interval(
    var end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0,
) {

    /** The value of the latest tick. */
    var count: Long = start
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = ArrayList<Interval.(Long) -> Unit>()
    private val finishers = ArrayList<Interval.(Long) -> Unit>()
    private var running = false
    private var paused = false
    private var nextTickAt = 0L
    private var remainingOnPause = 0L

    private val tick = object : Runnable {
        override fun run() {
            for (block in ArrayList(subscribers)) block(count)
            if (!running) return
            if (end != -1L && count == end) {
                running = false
                for (block in ArrayList(finishers)) block(count)
                return
            }
            if (end == -1L || end > start) count++ else count--
            schedule(unit.toMillis(period))
        }
    }

    /** Calls [block] on each tick with the count. */
    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    /** Calls [block] after the tick that reaches end, with the count. */
    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishers.add(block)
        return this
    }

    /** Starts counting from start; does nothing while already running. */
    fun start(): Interval {
        if (running) return this
        running = true
        paused = false
        count = start
        schedule(unit.toMillis(initialDelay))
        return this
    }

    /** Stops the ticks for good, without the finish callbacks. */
    fun cancel() {
        running = false
        paused = false
        handler.removeCallbacks(tick)
    }

    /** Holds the ticks; resume goes on with the time that was left until the next tick. */
    fun pause() {
        if (!running || paused) return
        paused = true
        handler.removeCallbacks(tick)
        remainingOnPause = (nextTickAt - SystemClock.uptimeMillis()).coerceAtLeast(0)
    }

    fun resume() {
        if (!running || !paused) return
        paused = false
        schedule(remainingOnPause)
    }

    /** Cancels this interval when [owner] is destroyed. */
    fun life(owner: LifecycleOwner): Interval {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) cancel()
        })
        return this
    }

    private fun schedule(delayMillis: Long) {
        nextTickAt = SystemClock.uptimeMillis() + delayMillis
        handler.postAtTime(tick, nextTickAt)
    }
}
