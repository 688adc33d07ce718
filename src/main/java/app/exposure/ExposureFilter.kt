/*
 * Predicate over view exposure parameters that returns true for every input.
 */
package app.exposure

import com.bytedance.applog.exposure.ViewExposureParam

object ExposureFilter: (ViewExposureParam) -> Boolean {
    override fun invoke(p1: ViewExposureParam) = true
}
