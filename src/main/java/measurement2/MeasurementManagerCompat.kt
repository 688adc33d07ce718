/*
 * Chooses the platform manager: idx 1 uses getSystemService and throws if it is null, and any
 * other idx uses MeasurementManager.get.
 */
package measurement2

import android.adservices.measurement.MeasurementManager
import android.content.Context

class MeasurementManagerCompat(context: Context, idx: Int) : MeasurementDataSource(when(idx) {
    1 -> context.getSystemService(MeasurementManager::class.java)!!
    else -> MeasurementManager.get(context)
}) {
}
