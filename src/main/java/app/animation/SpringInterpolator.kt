/*
 * Gives 0 at input 0, peaks near 1.095 at about 0.39, and ends near 1.0004 at input 1.
 */
package app.animation

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/** iOS-like spring-back curve: overshoots slightly and settles, used when mockIOS is on. */
class SpringInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (1 - exp(-6.0 * input) * cos(8.0 * input)).toFloat()
}
