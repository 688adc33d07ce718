/*
 * Runs one measurement manager call, chosen by an integer code, on the manager held by the client
 * it was built with.
 */
package measurement

import measurement2.DeletionRequest
import measurement2.SourceRequest
import measurement2.WebSourceRequest
import measurement2.WebTriggerRequest

class MeasurementSuspendTask(
    private val client: MeasurementClient,
    private val type: Int,
    /** The request handed on to the manager; none for the status query. */
    private val request: Any? = null,
) {
    suspend fun run(): Any? {
        val measurementManager = client.measurementManager
        // Codes 0, 2 and 3 and the fallback branch cast request to the manager's request type and
        // return Unit. A null or mismatched request throws at the cast. Only code 1 returns the
        // manager's own result.
        return when (type) {
            0 -> {
                measurementManager.deleteRegistrations(request as DeletionRequest)
                Unit
            }
            1 -> {
                measurementManager.getMeasurementApiStatus()
            }
            2 -> {
                measurementManager.registerSource(request as SourceRequest)
                Unit
            }
            3 -> {
                measurementManager.registerWebSource(request as WebSourceRequest)
                Unit
            }
            else -> {
                measurementManager.registerWebTrigger(request as WebTriggerRequest)
                Unit
            }
        }
    }
}
