/*
 * Sensor listener that calls initSdk on its TrackingHandler whenever total acceleration exceeds
 * 2.3 g. Both callbacks are wrapped by ExceptionGuard.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.analytics.TrackingHandler
import app.crashguard.ExceptionGuard
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    var shakeCallback: TrackingHandler? = null

    override fun onSensorChanged(event: SensorEvent) {
        // Skips all work while ExceptionGuard reports this listener as crashing; errors raised
        // inside go to handleError instead of escaping.
        if (ExceptionGuard.isCrashing(this)) return
        try {
            // Nothing is measured until shakeCallback is set.
            val callback = shakeCallback ?: return
            // Dividing by standard gravity puts each axis in g. A device at rest reads about (0,
            // 0, 1), magnitude 1.0, while (2, 1, 1) gives √6 ≈ 2.45 and triggers. Every reading
            // above the threshold calls initSdk again.
            val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
            val magnitude = sqrt(x * x + y * y + z * z)
            when {
                magnitude > 2.3 -> callback.initSdk()
            }
        } catch (e: Throwable) {
            ExceptionGuard.handleError(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (ExceptionGuard.isCrashing(this)) return
        try {
        } catch (e: Throwable) {
            ExceptionGuard.handleError(e, this)
        }
    }
}
