package app.gaid

import app.datastore.DataStoreResult
import app.datastore.booleanKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [DataStoreResult] received from upstream to the [Boolean] stored under [key] and
 * emits it into the `upstream` [FlowCollector].
 *
 * If the stored value is `null`, [defaultValue] is used.
 */
class PreferenceFlow(
    private val upstream: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<DataStoreResult> {

    override suspend fun emit(value: DataStoreResult) {
        // A missing key or a null value both yield defaultValue, so the flow never emits null.
        val result = value.get(booleanKey<Boolean>(key)) ?: defaultValue
        upstream.emit(result)
    }
}
