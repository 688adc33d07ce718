/*
 * Sets a click listener that passes the clicked view to block only when more than interval
 * milliseconds have passed since the last accepted click.
 */
package at.will.play.aichat.ext

import android.view.View

import state.StateHolder

/**
 * 有效点击的View扩展
 */
fun View.onClick(interval: Long = 500, block: StateHolder) {
    var lastTime = 0L

    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > interval) {
            lastTime = currentTime
            block.invoke(it)
        }
    }
}
