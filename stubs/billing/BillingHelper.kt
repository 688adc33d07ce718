// Stand-in for an SDK's internal event buffer (kind 3 of app.task.DispatchRunnable; the SDK is not
// known), under the name that file imports: watched events' batches are kept, newest first.
package billing

object BillingHelper {
    /** Event numbers whose batches are kept, unless also skipped. */
    val watchedEvents: MutableSet<Int?> = mutableSetOf()
    val skippedEvents: MutableSet<Int?> = mutableSetOf()

    /** Batches added since the buffer was last cleared. */
    var addCount = 0

    private val pending = mutableListOf<Any?>()

    fun pendingEvents(): MutableList<Any?> = pending
}
