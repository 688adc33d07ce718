/*
 * Wraps a spring-back launch as a function taking a View. Every kind branch calls launchSpringBack
 * on callback with the same source, container and onFinished, and the passed view is never used.
 */
package app.animation

import android.view.View
import android.view.ViewGroup

class SpringBackAction(
    val callback: SpringBackLayout,
    val source: TargetScrollState,
    val container: ViewGroup,
    val onFinished: SpringBackView,
    val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                callback.launchSpringBack(source, container, onFinished)
            }
            1 -> {
                callback.launchSpringBack(source, container, onFinished)
            }
            2 -> {
                callback.launchSpringBack(source, container, onFinished)
            }
            else -> {
                callback.launchSpringBack(source, container, onFinished)
            }
        }
    }
}
