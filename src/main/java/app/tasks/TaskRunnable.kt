/*
 * Dispatches one Runnable to one of many small jobs selected by an integer code, carrying deferred
 * calls for media playback, network-type detection, remote-config logging, playback metrics and
 * event forwarding. Each branch casts target and argument to the types it expects, so a mismatched
 * pair throws ClassCastException when run. Most branches only forward to a method, while a few
 * hold real logic, such as applying a player update once all pending acknowledgements have arrived
 * or mapping the active connection to a network-type code. Code 2 registers a receiver for
 * connectivity changes, and code 3 takes a NetworkReceiver whose owner is the observer and reports
 * the type to it. Any code above 28, or negative, falls to the last branch.
 */
package app.tasks

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.media3.ui.PlayerView
import app.analytics.AnalyticsEvent
import app.analytics.MetricsCollector
import app.analyticsbridge.AnalyticsBridge
import app.analyticsbridge.AnalyticsBridgeImpl
import app.appevents.AppEvent
import app.audio.AudioEventDispatcher
import app.audio.AudioEventRunnable
import app.audio.AudioRenderer
import app.audio.AudioTrackConfig
import app.configstore.ConfigContainer
import app.extractor.SeekInfo
import app.gateway.CustomEventSender
import app.gateway.EventType
import app.gateway.GatewaySender
import app.home.HomeController
import app.inject.ComponentProvider
import app.mediasource.ExtractorSource
import app.mediasource.MediaPeriodKey
import app.mediautil.Checks
import app.mediautil.HandlerWrapper
import app.mediautil.NetworkReceiver
import app.mediautil.NetworkTypeObserver
import app.mediautil.StateRelay
import app.mediautil.StateRunnable
import app.mediautil.TelephonyCallbackHelper
import app.mediautil.ValueSink
import app.player.DecoderStats
import app.player.MediaSourceEntry
import app.player.PlaybackState
import app.player.PlayerImpl
import app.player.PlaylistMediaTimeline
import app.player.StateTransform
import app.remoteconfig.PersonalizationListener
import app.syrinor.ExceptionGuard
import app.sink.AudioSinkCallback
import app.updates.PlaybackInfoUpdate
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.infos.SEAppAchieveLevelModel
import com.reyun.solar.engine.infos.SEAppAdShowEndModel
import com.reyun.solar.engine.infos.SEAppCostCoinsModel
import com.reyun.solar.engine.infos.SEAppEndPlayModel
import com.reyun.solar.engine.infos.SEAppGameInitInfoModel
import com.reyun.solar.engine.infos.SEAppGetCoinsModel
import com.reyun.solar.engine.partner.StrategyBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.util.Arrays

/**
 * Runs one of several small tasks, selected by [type], on [target] and [argument].
 */
class TaskRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val billing = target as BillingVersion
                val ctx = argument as Context
                // Skipped while the guard disables the helper class; any Throwable goes to the
                // guard rather than out of run.
                if (!ExceptionGuard.isDisabled(BillingHelper::class.java)) {
                    try {
                        BillingHelper.instance.track(billing, ctx.packageName)
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(th, BillingHelper::class.java)
                    }
                }
            }

            1 -> {
                val relay = target as StateRelay
                // The new state is stored on the relay before anything is posted, so code reading
                // relay.state sees it even when the post below is skipped.
                val newState = (argument as StateTransform).apply(relay.state)
                relay.state = newState
                val runnable = StateRunnable(relay, newState, 1)
                val wrapper = relay.handler as HandlerWrapper
                // Only post while the handler's thread is still running
                if (wrapper.handler.looper.thread.isAlive) {
                    // If the thread has died, the update lives only in relay.state and no
                    // StateRunnable is posted.
                    wrapper.post(runnable)
                }
            }

            2 -> {
                val observer = target as NetworkTypeObserver
                val context = argument as Context
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // The receiver is registered for the connectivity-change broadcast together with
                // the observer it will report to.
                context.registerReceiver(NetworkReceiver(observer, 0), filter)
            }

            3 -> {
                val receiver = target as NetworkReceiver
                val context = argument as Context
                val observer = receiver.owner as NetworkTypeObserver
                // A missing ConnectivityManager and a SecurityException while reading the active
                // network both yield 0, while no network or a disconnected one yields 1.
                val connectivity = context.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active connection to a network type code
                val networkType = run {
                    if (connectivity == null) {
                        return@run 0
                    }
                    val info = try {
                        connectivity.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (info == null || !info.isConnected) {
                        return@run 1
                    }
                    // Types 0, 4 and 5 are the platform's mobile connection types and fall through
                    // to the subtype mapping; Wi-Fi (1) gives 2, WiMAX (6) gives 5, Ethernet (9)
                    // gives 7, and any other type gives 8.
                    when (info.type) {
                        0, 4, 5 -> {
                        }
                        1 -> return@run 2
                        6 -> return@run 5
                        9 -> return@run 7
                        else -> return@run 8
                    }
                    // Subtypes follow the platform's telephony network types: LTE (13) gives 5 and
                    // IWLAN (18) gives 2, while NR (20) gives 9 only on API 29 and above and 0
                    // before that; unlisted subtypes give 6.
                    when (info.subtype) {
                        1, 2 -> 3
                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                        13 -> 5
                        18 -> 2
                        20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                        else -> 6
                    }
                }
                // Example: an LTE connection on API 31 maps to 5, so a telephony callback is
                // registered instead of updating the observer directly; on API 30 the same
                // connection calls updateNetworkType(5).
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    TelephonyCallbackHelper.register(context, observer)
                } else {
                    observer.updateNetworkType(networkType)
                }
            }

            4 -> {
                val listener = target as PersonalizationListener
                val container = argument as ConfigContainer
                val tracker = listener.tracker
                // Nothing is logged unless the provider yields a non-null bridge, the metadata and
                // configs each have at least one key, and the metadata holds an ad_times object
                // with a non-empty choiceId.
                val analytics = (tracker.analyticsProvider as ComponentProvider).get() as AnalyticsBridge?
                if (analytics != null) {
                    val metadata = container.personalizationMetadata
                    if (metadata.length() >= 1) {
                        val configs = container.configs
                        if (configs.length() >= 1) {
                            val choice = metadata.optJSONObject("ad_times")
                            if (choice != null) {
                                val choiceId = choice.optString("choiceId")
                                if (choiceId.isNotEmpty()) {
                                    @Suppress("UNCHECKED_CAST")
                                    val loggedChoices = tracker.loggedChoices as MutableMap<String, String>
                                    // Log each choice only once
                                    synchronized(loggedChoices) {
                                        // Check and update happen under one lock, so two
                                        // concurrent tasks carrying the same choiceId log it at
                                        // most once; a different choiceId replaces the stored one
                                        // and is logged.
                                        if (choiceId == loggedChoices["ad_times"]) {
                                            return
                                        }
                                        loggedChoices["ad_times"] = choiceId
                                    }
                                    val params = Bundle()
                                    params.putString("arm_key", "ad_times")
                                    params.putString("arm_value", configs.optString("ad_times"))
                                    params.putString("personalization_id", choice.optString("personalizationId"))
                                    // armIndex defaults to -1 when absent, and missing string
                                    // fields become empty strings through optString.
                                    params.putInt("arm_index", choice.optInt("armIndex", -1))
                                    params.putString("group", choice.optString("group"))
                                    val logger = analytics as AnalyticsBridgeImpl
                                    // Two events go out in order: first the assignment details,
                                    // then a second event carrying only the choice id.
                                    logger.log("fp", "personalization_assignment", params)
                                    val choiceParams = Bundle()
                                    choiceParams.putString("_fpid", choiceId)
                                    logger.log("fp", "_fpc", choiceParams)
                                }
                            }
                        }
                    }
                }
            }

            5 -> PlayerView.a(target as PlayerView, argument as Bitmap)

            6 -> {
                val applicationId = target as String
                val event = argument as AppEvent
                if (!ExceptionGuard.isDisabled(CustomEventSender::class.java)) {
                    try {
                        // The two guards nest: a failure in the send is reported against
                        // GatewaySender, while anything thrown outside that inner try is reported
                        // against CustomEventSender.
                        val events = listOf(event)
                        if (!ExceptionGuard.isDisabled(GatewaySender::class.java)) {
                            try {
                                GatewaySender.instance.send(EventType.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (th: Throwable) {
                                ExceptionGuard.handleThrowable(th, GatewaySender::class.java)
                            }
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handleThrowable(th, CustomEventSender::class.java)
                    }
                }
            }

            7 -> {
                val player = target as PlayerImpl
                val update = argument as PlaybackInfoUpdate
                // Each update carries how many pending operations it acknowledges, and the player
                // applies the update only once the count reaches zero. Example: with 3 pending and
                // an update acknowledging 2, one remains, so only the discontinuity flag and
                // reason are recorded.
                player.pendingOperationAcks -= update.operationAcks
                val pending = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (pending == 0) {
                    val newInfo = update.playbackInfo as PlaybackState
                    val timeline = newInfo.timeline
                    // Going from a non-empty timeline to an empty one resets the masked window
                    // index to -1 and the masked position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // Child timelines must match the media source holders one for one;
                        // checkState enforces equal sizes before each holder gets the timeline at
                        // its index.
                        val timelines = Arrays.asList(*(timeline as PlaylistMediaTimeline).timelines)
                        Checks.checkState(timelines.size == player.mediaSourceHolders.size)
                        for (i in 0 until timelines.size) {
                            (player.mediaSourceHolders[i] as MediaSourceEntry).timeline = timelines[i]
                        }
                    }
                    // The discontinuity position keeps this initial value unless a discontinuity
                    // is reported below.
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is dropped when the new info keeps the same
                        // period and requests the position already recorded as the current
                        // discontinuity position.
                        if (newInfo.periodId == player.playbackInfo.periodId &&
                            newInfo.requestedPositionUs == player.playbackInfo.discontinuityPositionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.isEmpty() && !newInfo.periodId.isAd()) {
                                val periodId = newInfo.periodId
                                val requestedPositionUs = newInfo.requestedPositionUs
                                val period = player.period
                                timeline.getPeriodByUid(periodId.periodUid, period)
                                // For content periods the requested period position is shifted
                                // into window time; for example, a request of 2,000,000 us in a
                                // period starting 500,000 us into the window gives 2,500,000 us.
                                // Ads and empty timelines use the requested position unchanged.
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = newInfo.requestedPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // The flag is cleared before updatePlaybackInfo so the next update starts
                    // without a stale discontinuity; the stored reason is passed along and changes
                    // only when a later update reports one.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        newInfo,
                        1,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }

            8 -> MetricsCollector.reportTrackChange(target as MetricsCollector, argument as TrackChangeEvent)

            9 -> MetricsCollector.reportNetwork(target as MetricsCollector, argument as NetworkEvent)

            10 -> MetricsCollector.reportPlaybackError(target as MetricsCollector, argument as PlaybackErrorEvent)

            11 -> MetricsCollector.reportPlaybackMetrics(target as MetricsCollector, argument as PlaybackMetrics)

            12 -> MetricsCollector.reportPlaybackState(target as MetricsCollector, argument as PlaybackStateEvent)

            13 -> {
                val dispatcher = target as AudioEventDispatcher
                // Takes and releases the stats object's lock before reading the listener, and does
                // nothing while holding it.
                synchronized(argument as DecoderStats) {}
                val listener = dispatcher.listener
                val analytics = listener.player.analyticsCollector
                // Sends event 1013, timed from the reading period of the analytics period queue.
                analytics.sendEvent(
                    analytics.eventTimeFor(analytics.periodQueue.readingPeriod as MediaPeriodKey),
                    1013,
                    AnalyticsEvent(14)
                )
            }

            14 -> {
                val callback = target as AudioSinkCallback
                val config = argument as AudioTrackConfig
                val dispatcher = (callback.renderer as AudioRenderer).eventDispatcher
                val handler = dispatcher.handler
                // The config is posted to the dispatcher's handler only when one exists; with no
                // handler the event is dropped.
                if (handler != null) {
                    handler.post(AudioEventRunnable(dispatcher, config, 2))
                }
            }

            15 -> (target as TypefaceReceiver).onTypefaceLoaded(argument as Typeface)

            16 -> (target as HomeController).handle(argument as String)

            17 -> {
                // The argument is passed through unchecked, so the sink receives whatever value
                // the creator stored, including null.
                @Suppress("UNCHECKED_CAST")
                (target as ValueSink<Any?>).accept(argument)
            }

            18 -> (target as ExtractorSource).applySeekInfo(argument as SeekInfo)

            19 -> SolarEngineManager.g(target as SolarEngineManager, argument as SEAppAchieveLevelModel)

            20 -> SolarEngineManager.i(target as SolarEngineManager, argument as SEAppGetCoinsModel)

            // Codes 21, 22, 23, 28 and the fallback branch pass their two values to static helpers
            // without a manager instance, unlike the manager-based codes around them.
            21 -> SolarEngineManager.a(target as SEAppGameInitInfoModel, argument as StrategyBuilder)

            22 -> SolarEngineManager.a(target as SEAppGetCoinsModel, argument as StrategyBuilder)

            23 -> SolarEngineManager.a(target as String, argument as JSONArray)

            24 -> SolarEngineManager.h(target as SolarEngineManager, argument as SEAppCostCoinsModel)

            25 -> SolarEngineManager.a(target as SolarEngineManager, argument as SEAppGameInitInfoModel)

            26 -> SolarEngineManager.b(target as SolarEngineManager, argument as SEAppAdShowEndModel)

            27 -> SolarEngineManager.c(target as SolarEngineManager, argument as SEAppEndPlayModel)

            28 -> SolarEngineManager.a(target as String, argument as JSONObject)

            else -> SolarEngineManager.a(target as SEAppAdShowEndModel, argument as StrategyBuilder)
        }
    }
}
