/*
 * Plain mutable holder with no logic of its own, changed in place by SpringBackLayout. Every field
 * except axis and clock starts at zero, false or null.
 */
package app.animation

import kotlinx.coroutines.Job

/**
 * What SpringBackLayout remembers about one nested-scrolling target between callbacks: the axis of
 * the gesture, the last step and its timing (for the fling estimate), and the running animation or
 * stay job.
 */
class TargetScrollState(
    var axis: Int,
    var clock: Long,
) {
    var velocityX = 0f
    var velocityY = 0f
    var deltaTime = 0L
    var deltaX = 0
    var deltaY = 0
    var stretching = false
    var settling = false
    var cancelAction: (() -> Unit)? = null
    var job: Job? = null
}
