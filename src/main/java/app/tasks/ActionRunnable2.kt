package app.tasks

import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.analytics.MediaPeriodTracker
import app.call.CallHolder
import app.collect.ImmutableSequence
import app.collect.SequenceBuilder
import app.core.SdkException
import app.core.ServiceException
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.login.LoginRequest
import app.login.NativeLoginHandler
import app.login.WebLoginHandler
import app.media.Period
import app.player.PlayerCore
import app.player.PlayerImpl
import app.player.SourceEventRelay
import app.render.SurfaceTarget
import app.source.MediaLoadData
import app.source.MediaPeriodId
import app.support.ExceptionGuard
import app.surface.SurfaceBinder
import com.reyun.solar.engine.h5bridge.NativeInteractiveH5Util
import com.reyun.solar.engine.remoteconfig.OnRemoteConfigReceivedData
import com.reyun.solar.engine.remoteconfig.api.GetRemoteConfigService
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * One Runnable type for unrelated tasks. kind picks the branch and fixes how first, second and
 * third are cast. Any kind not listed, including negatives, runs the remote-config callback in the
 * else branch.
 */
class `ActionRunnable2`(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 builds a dynamic proxy for the history listener interface and calls the
                // history method reflectively, passing the product type string.
                val `entryPoint` = first as HiltEntryPoint
                val `listenerClass` = `entryPoint`.historyListenerClass
                val `productType` = second as CoroutineBody
                val `completionHandler` = third as Runnable
                if (!ExceptionGuard.isDisabled(HiltEntryPoint::class.java)) {
                    try {
                        val `proxy` = Proxy.newProxyInstance(
                            `listenerClass`.classLoader,
                            arrayOf(`listenerClass`),
                            HistoryProxyHandler(`entryPoint`, `productType`, `completionHandler`)
                        )
                        val `clientClass` = `entryPoint`.clientClass
                        val `historyMethod` = `entryPoint`.historyMethod
                        var `client`: Any? = null
                        // If the client lookup fails, client stays null and the reflective call is
                        // still made with it.
                        if (!ExceptionGuard.isDisabled(`entryPoint`)) {
                            try {
                                `client` = `entryPoint`.client
                            } catch (th2: Throwable) {
                                ExceptionGuard.handleThrowable(th2, `entryPoint`)
                            }
                        }
                        ReflectionHelper.invokeMethod(`clientClass`, `historyMethod`, `client`, `productType`.type, `proxy`)
                    } catch (th2: Throwable) {
                        ExceptionGuard.handleThrowable(th2, HiltEntryPoint::class.java)
                    }
                }
            }
            1 -> {
                // Kind 1 matches kind 0, but this API takes a params object. It is built as
                // newBuilder, then setProductType, then build, each step by reflection.
                val `builder` = first as MessageBuilder
                val `listenerClass` = `builder`.historyListenerClass
                val `productType` = second as CoroutineBody
                val `completionHandler` = third as Runnable
                if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                    try {
                        val `proxy` = Proxy.newProxyInstance(
                            `listenerClass`.classLoader,
                            arrayOf(`listenerClass`),
                            ProxyHandler(`builder`, arrayOf<Any?>(`productType`, `completionHandler`))
                        )
                        val `clientClass` = `builder`.clientClass
                        val `historyMethod` = `builder`.historyMethod
                        var `client`: Any? = null
                        if (!ExceptionGuard.isDisabled(`builder`)) {
                            try {
                                `client` = `builder`.client
                            } catch (th2: Throwable) {
                                ExceptionGuard.handleThrowable(th2, `builder`)
                            }
                        }
                        val `paramsBuilderClass` = `builder`.paramsBuilderClass
                        var `params`: Any? = null
                        // If any builder step throws, params stays null and the history call is
                        // still made.
                        if (!ExceptionGuard.isDisabled(`builder`)) {
                            try {
                                val `newBuilder` = ReflectionHelper.invokeMethod(`builder`.paramsClass, `builder`.newBuilderMethod, null)
                                val `typedBuilder` = ReflectionHelper.invokeMethod(
                                    `paramsBuilderClass`,
                                    `builder`.setProductTypeMethod,
                                    `newBuilder`,
                                    `productType`.type
                                )
                                `params` = ReflectionHelper.invokeMethod(`paramsBuilderClass`, `builder`.buildMethod, `typedBuilder`)
                            } catch (th2: Throwable) {
                                ExceptionGuard.handleThrowable(th2, `builder`)
                            }
                        }
                        ReflectionHelper.invokeMethod(`clientClass`, `historyMethod`, `client`, `params`, `proxy`)
                    } catch (th2: Throwable) {
                        ExceptionGuard.handleThrowable(th2, MessageBuilder::class.java)
                    }
                }
            }
            2 -> SurfaceBinder.attach(first as SurfaceBinder?, second as SurfaceView?, third as SurfaceTarget?)
            // Kind 3 rebuilds the period queue from the builder and refreshes the timelines.
            3 -> {
                val `player` = first as PlayerImpl
                val `sequenceBuilder` = second as SequenceBuilder
                val `readingPeriod` = third as MediaPeriodId
                val `collector` = `player`.analyticsCollector
                val `queue` = `sequenceBuilder`.build()
                val `tracker` = `collector`.periodTracker
                val `currentPlayer` = `collector`.player
                `tracker`.periodQueue = ImmutableSequence.copyOf(`queue`)
                // Playing and reading periods change only for a non-empty queue. An empty queue
                // leaves their earlier values in place.
                if (!`queue`.isEmpty()) {
                    `tracker`.playingPeriod = `queue`[0] as MediaPeriodId
                    `tracker`.readingPeriod = `readingPeriod`
                }
                // The current period is derived only when none is set yet. An existing value is
                // kept even if the queue changed.
                if (`tracker`.currentPeriod as MediaPeriodId? == null) {
                    `tracker`.currentPeriod = MediaPeriodTracker.findCurrentPeriod(
                        `currentPlayer`,
                        `tracker`.periodQueue as ImmutableSequence,
                        `tracker`.playingPeriod as MediaPeriodId?,
                        `tracker`.period as Period?
                    )
                }
                // Runs on every pass, whether or not the queue was empty.
                `tracker`.updateTimelines((`currentPlayer` as PlayerCore).getCurrentTimeline())
            }
            4 -> {
                val `relay` = first as SourceEventRelay
                val `pair` = second as Pair<*, *>
                val `loadData` = third as MediaLoadData?
                `relay`.owner.eventDispatcher.dispatch(`pair`.first as Int, `pair`.second as MediaPeriodId?, `loadData`)
            }
            5 -> {
                val `holder` = first as CallHolder
                val `callback` = second as HttpCallback
                val `response` = third as HttpResponse?
                val `call` = `holder`.call as HttpCall
                // Kind 5: a call canceled before this runs gets an IOException "Canceled" instead
                // of the response.
                if (`call`.transmitter.isCanceled()) {
                    `callback`.onFailure(`call`, IOException("Canceled"))
                } else {
                    `callback`.onResponse(`call`, `response`)
                }
            }
            6 -> {
                val `holder` = first as CallHolder
                val `callback` = second as HttpCallback
                val `error` = third as Throwable?
                `callback`.onFailure(`holder`.call as HttpCall?, `error`)
            }
            7 -> NativeInteractiveH5Util.a(
                first as Method?,
                second,
                third as String?
            )
            8 -> {
                val `handler` = first as NativeLoginHandler
                val `request` = second as LoginRequest
                val `values` = third as Bundle
                // Kind 8: on success onResult gets the values and a null error. An SdkException
                // from processResult gives null values plus the exception. Other exceptions leave
                // run().
                try {
                    `handler`.processResult(`request`, `values`)
                    `handler`.onResult(`request`, `values`, null)
                } catch (`e`: SdkException) {
                    `handler`.onResult(`request`, null, `e`)
                }
            }
            9 -> {
                val `handler` = first as WebLoginHandler
                val `request` = second as LoginRequest
                val `extras` = third as Bundle
                // Catch clauses are tried in order. A ServiceException reports its type, message
                // and code, with the code as a string. Any other SdkException reports only its
                // message.
                try {
                    `handler`.processResult(`request`, `extras`)
                    `handler`.onSuccess(`request`, `extras`)
                } catch (`e`: ServiceException) {
                    val `requestError` = `e`.error
                    `handler`.onError(
                        `request`,
                        `requestError`.errorType,
                        `requestError`.getErrorMessage(),
                        `requestError`.errorCode.toString()
                    )
                } catch (`e2`: SdkException) {
                    `handler`.onError(`request`, null, `e2`.message, null)
                }
            }
            10 -> {
                val `container` = first as ViewGroup
                val `view` = second as View?
                val `effect` = third as androidx.fragment.app.e_2
                // The transition is ended on the container before the effect is handed on.
                `container`.endViewTransition(`view`)
                `effect`.c.a_3.c(`effect`)
            }
            11 -> {
                val `inOperation` = first as androidx.fragment.app.E0_2
                val `outOperation` = second as androidx.fragment.app.E0_2
                val `controller` = third as androidx.fragment.app.o_2
                val `inFragment` = `inOperation`.c
                val `outFragment` = `outOperation`.c
                if (`controller`.o) {
                    `outFragment`.enterTransitionCallback
                } else {
                    `inFragment`.enterTransitionCallback
                }
            }
            12 -> {
                androidx.fragment.app.z0_2.j(second as View?, third as Rect)
            }
            else -> GetRemoteConfigService.a(
                first as GetRemoteConfigService?,
                third as OnRemoteConfigReceivedData?,
                second as String?
            )
        }
    }
}
