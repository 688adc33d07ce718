/*
 * Exposes measurement operations as ResultFuture values by running each call on a coroutine. Every
 * public method builds a scope on AppDispatchers.dispatcher and launches one block through
 * CoroutineLauncher.launch. It then converts the launched job with
 * FutureConversions.toResultFuture, so callers get a future instead of suspending. Five methods
 * launch a MeasurementSuspendTask whose integer code picks the manager call. registerAttribution
 * and registerTrigger instead pass a SuspendTaskContinuation or an ActionContinuation. The only
 * state shared across calls is measurementManager, which the tasks read back through this client.
 */
package measurement

import adservices.MeasurementManager2
import android.net.Uri
import android.support.v4.media.session.FutureConversions
import android.view.InputEvent
import app.actions.ActionContinuation
import app.animation.SuspendTaskContinuation
import app.syrinor.AppDispatchers
import app.syrinor.CoroutineLauncher
import futures.ResultFuture
import measurement2.DeletionRequest
import measurement2.SourceRequest
import measurement2.WebSourceRequest
import measurement2.WebTriggerRequest

/**
 * measurementManager is public so that MeasurementSuspendTask can reach the manager through the
 * client reference it receives.
 */
class MeasurementClient(
    val measurementManager: MeasurementManager2
) {
    fun getMeasurementApiStatus(): ResultFuture {
        // Each call gets a fresh scope, so no scope or job is shared between operations.
        val coroutineScope =
            CoroutineLauncher.scope(
                AppDispatchers.dispatcher
            )
        val launchResult =
            CoroutineLauncher.launch(
                coroutineScope,
                null,
                {
                    // Code 1 makes the task call getMeasurementApiStatus and return that call's
                    // result; no request is passed.
                    MeasurementSuspendTask(
                        this@MeasurementClient,
                        1
                    ).run()
                },
                3
            )
        return FutureConversions.toResultFuture(launchResult)
    }

    fun registerSource(request: SourceRequest): ResultFuture {
        val coroutineScope =
            CoroutineLauncher.scope(
                AppDispatchers.dispatcher
            )
        val launchResult =
            CoroutineLauncher.launch(
                coroutineScope,
                null,
                {
                    // Code 2 routes the request to registerSource; the task casts it back to
                    // SourceRequest and yields Unit.
                    MeasurementSuspendTask(
                        this@MeasurementClient,
                        2,
                        request
                    ).run()
                },
                3
            )
        return FutureConversions.toResultFuture(launchResult)
    }

    fun registerWebSource(request: WebSourceRequest): ResultFuture {
        val coroutineScope =
            CoroutineLauncher.scope(
                AppDispatchers.dispatcher
            )
        val launchResult =
            CoroutineLauncher.launch(
                coroutineScope,
                null,
                {
                    MeasurementSuspendTask(
                        this@MeasurementClient,
                        3,
                        request
                    ).run()
                },
                3
            )
        return FutureConversions.toResultFuture(launchResult)
    }

    fun registerWebTrigger(request: WebTriggerRequest): ResultFuture {
        val coroutineScope =
            CoroutineLauncher.scope(
                AppDispatchers.dispatcher
            )
        val launchResult =
            CoroutineLauncher.launch(
                coroutineScope,
                null,
                {
                    // Code 4 reaches registerWebTrigger through the task's else branch, so any
                    // code other than 0 to 3 would land there too.
                    MeasurementSuspendTask(
                        this@MeasurementClient,
                        4,
                        request
                    ).run()
                },
                3
            )
        return FutureConversions.toResultFuture(launchResult)
    }

    fun registerAttribution(
        attributionSource: Uri,
        event: InputEvent?
    ): ResultFuture {
        val coroutineScope =
            CoroutineLauncher.scope(
                AppDispatchers.dispatcher
            )
        // This launches a SuspendTaskContinuation built from this client, the source URI, the
        // possibly null input event and the code 1, not a MeasurementSuspendTask. That 1 belongs
        // to the continuation and does not select getMeasurementApiStatus.
        val launchResult =
            CoroutineLauncher.launch(
                coroutineScope,
                null,
                SuspendTaskContinuation(
                    this,
                    attributionSource,
                    event,
                    null,
                    1
                ),
                3
            )
        return FutureConversions.toResultFuture(launchResult)
    }

    fun registerTrigger(trigger: Uri): ResultFuture {
        val coroutineScope =
            CoroutineLauncher.scope(
                AppDispatchers.dispatcher
            )
        // Same pattern, using an ActionContinuation that carries the trigger URI and the code 2.
        val launchResult =
            CoroutineLauncher.launch(
                coroutineScope,
                null,
                ActionContinuation(
                    this,
                    trigger,
                    null,
                    2
                ),
                3
            )
        return FutureConversions.toResultFuture(launchResult)
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ResultFuture {
        val coroutineScope =
            CoroutineLauncher.scope(
                AppDispatchers.dispatcher
            )
        val launchResult =
            CoroutineLauncher.launch(
                coroutineScope,
                null,
                {
                    // Code 0 sends the deletion request to deleteRegistrations; the task yields
                    // Unit once that call returns.
                    MeasurementSuspendTask(
                        this@MeasurementClient,
                        0,
                        deletionRequest
                    ).run()
                },
                3
            )
        return FutureConversions.toResultFuture(launchResult)
    }

}
