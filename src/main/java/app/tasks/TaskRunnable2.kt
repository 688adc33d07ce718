package app.tasks

import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import app.audio.AudioSink
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
import app.sdk.FacebookSdk as Sdk
import app.ui.binding.ProgressItemBinding as TaskProgressBinding
import app.features.AppInfo
import app.metadata.UserMetadata
import app.model.ModelManager
import app.model.ModelTask
import app.persist.MetadataStore
import app.suggest.FeatureExtractor
import app.suggest.PredictionHistory
import app.suggest.SuggestionProcessor
import app.support.ExceptionGuard
import app.gaid.TimeTaskUtil as OnlineTimeTracker
import com.welbeno.common.const_.Const
import com.reyun.solar.engine.remoteconfig.OnRemoteConfigReceivedGenericsData
import com.reyun.solar.engine.remoteconfig.api.GetRemoteConfigService
import com.reyun.solar.engine.utils.SolarEngineFileLogger
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.view.custom.NodeProgressBar
import org.json.JSONObject
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import androidx.media3.exoplayer.audio.AudioSink.Listener

/**
 * One Runnable type for unrelated tasks with four argument slots. kind picks the branch and the
 * casts. Any kind not listed runs the task-progress update in the else branch.
 */
class `TaskRunnable2`(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0: product details query for the V2_V4 wrapper. The listener proxy wraps
                // completionHandler.
                val `entryPoint` = first as HiltEntryPoint
                val `listenerClass` = `entryPoint`.detailsListenerClass
                val `completionHandler` = second as Runnable
                val `skuType` = third as CoroutineBody
                val `skuIds` = fourth as ArrayList<*>
                if (!ExceptionGuard.isDisabled(HiltEntryPoint::class.java)) {
                    try {
                        val `proxy` = Proxy.newProxyInstance(
                            `listenerClass`.classLoader,
                            arrayOf(`listenerClass`),
                            ProxyHandler(`entryPoint`, `completionHandler`)
                        )
                        val `params` = `entryPoint`.paramsFactory.create(`skuType`, `skuIds`)
                        val `clientClass` = `entryPoint`.clientClass
                        val `detailsMethod` = `entryPoint`.detailsMethod
                        var `client`: Any? = null
                        if (!ExceptionGuard.isDisabled(`entryPoint`)) {
                            try {
                                `client` = `entryPoint`.client
                            } catch (th2: Throwable) {
                                ExceptionGuard.handleThrowable(th2, `entryPoint`)
                            }
                        }
                        ReflectionHelper.invokeMethod(
                            `clientClass`,
                            `detailsMethod`,
                            `client`,
                            `params`,
                            `proxy`
                        )
                    } catch (th2: Throwable) {
                        ExceptionGuard.handleThrowable(th2, HiltEntryPoint::class.java)
                    }
                }
            }
            1 -> {
                val mb = first as MessageBuilder
                val listenerClass = mb.detailsListenerClass
                val completionHandler = second as Runnable
                val productType = third as CoroutineBody
                val productIds = fourth as ArrayList<*>
                if (!ExceptionGuard.isDisabled(MessageBuilder::class.java)) {
                    try {
                        val proxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            ProxyHandler(mb, arrayOf<Any?>(completionHandler))
                        )
                        val invoke2 = mb.createDetailsParams(productType, productIds)
                        // A null params object skips the query, so the listener proxy is never
                        // invoked.
                        if (invoke2 != null) {
                            val clientClass = mb.clientClass
                            val detailsMethod = mb.detailsMethod
                            var client: Any? = null
                            if (!ExceptionGuard.isDisabled(mb)) {
                                try {
                                    client = mb.client
                                } catch (th2: Throwable) {
                                    ExceptionGuard.handleThrowable(th2, mb)
                                }
                            }
                            ReflectionHelper.invokeMethod(clientClass, detailsMethod, client, invoke2, proxy)
                        }
                    } catch (th2: Throwable) {
                        ExceptionGuard.handleThrowable(th2, MessageBuilder::class.java)
                    }
                }
            }
            2 -> {
                val `viewData` = first as JSONObject
                val `buttonText` = second as String
                val `processor` = third as SuggestionProcessor
                val `pathId` = fourth as String
                if (!ExceptionGuard.isDisabled(SuggestionProcessor::class.java)) {
                    try {
                        // The inner catch swallows every Exception, so the outer handler only ever
                        // sees Errors.
                        try {
                            val `appName` = AppInfo.getAppName(Sdk.getApplicationContext()).lowercase(Locale.getDefault())
                            val `denseFeatures` = FeatureExtractor.getDenseFeatures(`appName`, `viewData`)
                            val `textFeature` = FeatureExtractor.getTextFeature(`buttonText`, `processor`.screenName, `appName`)
                            // Without dense features no prediction is made.
                            if (`denseFeatures` != null) {
                                val `predictions` = ModelManager.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(`denseFeatures`),
                                    arrayOf(`textFeature`)
                                )
                                if (`predictions` != null) {
                                    // One input row is passed, so only the first result is used.
                                    val `prediction` = `predictions`[0]
                                    PredictionHistory.addPrediction(`pathId`, `prediction`)
                                    // Results labelled "other" are stored in history but not
                                    // recorded against the button.
                                    if (`prediction` != "other") {
                                        FeatureExtractor.recordPrediction(`prediction`, `buttonText`, `denseFeatures`)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed prediction is ignored
                        }
                    } catch (th2: Throwable) {
                        ExceptionGuard.handleThrowable(th2, SuggestionProcessor::class.java)
                    }
                }
            }
            3 -> {
                val `audioTrack` = first as AudioTrack
                val `listener` = second as Listener?
                val `handler` = third as Handler?
                val `config` = fourth as AudioTrackConfig?
                try {
                    `audioTrack`.flush()
                    `audioTrack`.release()
                } finally {
                    // Posts only while the handler's thread is alive, so no event is sent to a
                    // thread that has ended.
                    if (`listener` != null && `handler`!!.looper.thread.isAlive) {
                        `handler`.post { `listener`.onAudioTrackReleased(`config`!!) }
                    }
                    synchronized(AudioSink.releaseLock) {
                        // Shared counter guarded by releaseLock. The release that brings it to
                        // zero shuts down the executor and clears the field, so the shut-down
                        // executor is not reused.
                        if (--AudioSink.pendingReleaseCount == 0) {
                            AudioSink.releaseExecutor.shutdown()
                            AudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            4 -> {
                // Kind 4 writes the user id, custom keys and rollouts for one session. Null or
                // empty parts are skipped rather than written empty.
                val `metadata` = first as UserMetadata
                val `sessionId` = second as String?
                val `keys` = third as Map<String?, String?>
                val `rollouts` = fourth as List<String?>
                val `store` = `metadata`.store as MetadataStore
                val `userIdRef` = `metadata`.userIdRef as AtomicMarkableReference<*>
                if (`userIdRef`.reference as String? != null) {
                    `store`.writeUserId(`sessionId`, `userIdRef`.reference as String?)
                }
                if (!`keys`.isEmpty()) {
                    `store`.writeKeys(`sessionId`, `keys`, false)
                }
                if (!`rollouts`.isEmpty()) {
                    `store`.writeRollouts(`sessionId`, `rollouts`)
                }
            }
            5 -> {
                (first as GetRemoteConfigService?)!!.requestRemoteConfig(
                    second as String?,
                    third,
                    fourth as OnRemoteConfigReceivedGenericsData<Any?>?
                )
            }
            6 -> {
                SolarEngineFileLogger.a(first as SolarEngineFileLogger?, second as String?, third as String?, fourth as String?)
            }
            else -> {
                val binding = first as TaskProgressBinding
                // All three nodes are the same instance.
                val nodes = arrayOfNulls<NodeProgressBar.Node>(3)
                val node = second as NodeProgressBar.Node?
                nodes[0] = node
                nodes[1] = node
                nodes[2] = node
                val initDailyLoginTask: Task.TaskType.TaskItem = third as Task.TaskType.TaskItem
                val activity: TaskCenterActivity = fourth as TaskCenterActivity
                val nodeProgressBar: NodeProgressBar = binding.progressBar
                nodeProgressBar.setNodes(nodes)
                // Integer division: getTaskTimes() of 1800 gives 30, 90 gives 1, and anything
                // under 60 gives 0.
                val realNeedTimes = initDailyLoginTask.taskTimes / 60
                val onlineMinutes: Long
                // On a new day the stored minutes are cleared and counted as 0.
                if (OnlineTimeTracker.isSameDay(System.currentTimeMillis(), OnlineTimeTracker.lastUpdateTime)) {
                    Log.i(
                        "Evrimex_Comic",
                        "TimeTaskUtil -> getTodayOnlineMinutes: is same day, todayOnlineMinutes = " + OnlineTimeTracker.todayOnlineMinutes
                    )
                    onlineMinutes = OnlineTimeTracker.todayOnlineMinutes
                } else {
                    Log.i("Evrimex_Comic", "TimeTaskUtil -> getTodayOnlineMinutes: is not same day, clearSync")
                    OnlineTimeTracker.clearSync()
                    onlineMinutes = 0L
                }
                // Scales onto the three nodes, e.g. 15 of 30 minutes gives 1.5. The zero check
                // avoids dividing by zero. With a 0-minute target, the completion check below
                // still passes.
                var progress = if (realNeedTimes == 0) 0F else (onlineMinutes.toFloat() / realNeedTimes) * 3
                val message = "TimeTaskUtil -> initRV: progress = $progress"
                if (Const.IS_DEBUG) {
                    Log.d("Evrimex_Comic", message)
                }
                // Clamped to 0..3 after logging, so the logged value may fall outside that range.
                if (progress > 3) {
                    progress = 3F
                }
                if (progress <= 0) {
                    progress = 0f
                }
                // Any status other than 0 shows the bar full.
                nodeProgressBar.setProgress(if (initDailyLoginTask.status == 0) progress else 3f)
                // Completion is requested on every run where the target is met and the status is
                // still 0.
                if (onlineMinutes >= realNeedTimes && initDailyLoginTask.status == 0) {
                    activity.taskCenterViewModel.completeTask(initDailyLoginTask.id)
                }
            }
        }
    }
}
