package measurement

/**
 * type picks one manager call: 0 deletes registrations, 1 reads the API status, 2 registers a
 * source, 3 a web source, and any other value a web trigger.
 */
class MeasurementSuspendTask(
    private val client: MeasurementClient,
    private val type: Int,
) {
    suspend fun run(): Any? {
        val measurementManager = client.measurementManager
        return when (type) {
            0 -> {
                measurementManager.deleteRegistrations(null)
                // Calls without a result return Unit, so every branch yields a value.
                Unit
            }
            1 -> {
                measurementManager.getMeasurementApiStatus()
            }
            2 -> {
                measurementManager.registerSource(null)
                Unit
            }
            3 -> {
                measurementManager.registerWebSource(null)
                Unit
            }
            else -> {
                measurementManager.registerWebTrigger(null)
                Unit
            }
        }
    }
}
