/*
 * Adapts the callback-based platform MeasurementManager to suspend functions. Each call suspends
 * with suspendCancellableCoroutine and passes an OutcomeReceiver that resumes the coroutine with
 * the result or throws the reported error. The one-letter overrides of the base class only forward
 * to the matching private function, so callers use the base type's methods.
 */
package measurement2

import D3.f_2
import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementDataSource(@JvmField val mMeasurementManager: MeasurementManager) : f_2() {
    /**
     * Resumes with the integer status that the platform reports for the measurement API.
     */
    private suspend fun getMeasurementApiStatus() = suspendCancellableCoroutine<Int> {
        mMeasurementManager.getMeasurementApiStatus(ExecutorLambda(0), it.asOutcomeReceiver())
    }

    private suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> {
            // The coroutine stays suspended until the platform invokes the receiver, and
            // cancelling the caller cancels that wait.
            mMeasurementManager.registerSource(uri, event, ExecutorLambda(0), it.asOutcomeReceiver())
        }
    }

    private suspend fun registerWebSources(request: g_2) {
        coroutineScope(CoroutineTask(0, request, this))
    }

    private suspend fun registerWebSource(request: a_2) {
        suspendCancellableCoroutine<Any> { throw NullPointerException() }
    }

    /**
     * Only the uri goes to the platform; unlike registerSource, no input event is passed.
     */
    private suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> {
            mMeasurementManager.registerTrigger(uri, ExecutorLambda(0), it.asOutcomeReceiver())
        }
    }

    private suspend fun deleteRegistrations(request: h_2) {
        suspendCancellableCoroutine<Any> { throw NullPointerException() }
    }

    private suspend fun registerAttribution(request: i_2) {
        suspendCancellableCoroutine<Any> { throw NullPointerException() }
    }

    override suspend fun D(): Int {
        return getMeasurementApiStatus()
    }

    override suspend fun R(uri: Uri, event: InputEvent?) {
        return registerSource(uri, event)
    }

    override suspend fun Q(request: g_2) {
        return registerWebSources(request)
    }

    override suspend fun t(request: a_2) {
        return registerWebSource(request)
    }

    override suspend fun S(uri: Uri) {
        return registerTrigger(uri)
    }

    override suspend fun T(request: h_2) {
        return deleteRegistrations(request)
    }

    override suspend fun U(request: i_2) {
        return registerAttribution(request)
    }
}
