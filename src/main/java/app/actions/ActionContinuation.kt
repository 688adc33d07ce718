/*
 * Packs many small suspend actions into one callable object: the constructor stores a case number
 * and two untyped inputs, and run casts those inputs to the types its case expects before doing
 * that case's work. Cases push values into view-model flows, register a measurement trigger, route
 * a deep link, run Room blocks, load reader and ranking settings, look up the last-read chapter,
 * restart the app after a language change, and send or collect on channels and flows. If the value
 * and receiver don't match a case's casts, run fails with a ClassCastException when it reaches
 * them. Some cases return a result, which only callers of run see.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.adservices.measurement.MeasurementManager
import androidx.room.InvalidationTracker
import androidx.room.PooledConnection
import app.config.ChannelViewModel
import app.deeplink.DeepLinkManager
import brightness.BrightnessRange
import app.gaid.ActivityStack
import prefs.PrefKeys
import app.reader.BrightnessChangeListener
import app.reader.ReadChapterViewModel
import app.reader.ReadControlPanel
import session.UserSession
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.ui.deeplink.DeepLinkActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Runs one of several suspend blocks, chosen by [caseIndex], with [value] and [receiver] as its inputs.
 */
class ActionContinuation(
    private val caseIndex: Int,
    private val value: Any?,
    private val receiver: Any?
) : suspend (CoroutineScope) -> Unit {

    /** As a coroutine launches it: the captured value and receiver, the continuation slot, the case. */
    constructor(value: Any?, receiver: Any?, continuation: Continuation<*>?, caseIndex: Int) : this(caseIndex, value, receiver)

    /**
     * Invoking this as a scope-taking lambda ignores the scope and discards run's result, so the
     * results of cases 4, 5, 6, 10 and 13 are only available by calling run directly.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalCoroutinesApi::class)
    suspend fun run(): Any? {
        // Any case number not matched below, including a negative one, falls through to the else
        // branch, which treats receiver as a FlowCollector.
        when (caseIndex) {
            0 -> {
                val advertisements = value as List<*>
                val viewModel = (receiver as AdvertiseViewModel)
                // eventFlow is built with no buffer or replay. With no collectors, emit returns at
                // once and the list is dropped. Otherwise it suspends until every collector has
                // taken the list.
                viewModel.eventFlow.emit(advertisements)
                return Unit
            }
            1 -> {
                val coupon = value as Coupon
                val viewModel = (receiver as ChannelViewModel)
                viewModel.couponFlow.emit(coupon)
                return Unit
            }
            2 -> {
                val handler = value as MeasurementManager
                val uri = receiver as Uri
                handler.registerTrigger(uri, null, null as android.os.OutcomeReceiver<Any, Exception>?)
                return Unit
            }
            3 -> {
                val referrer = value as String?
                val activity = receiver as DeepLinkActivity
                // A null or empty referrer is not saved, so any referrer stored earlier is kept.
                if (referrer != null && referrer.isNotEmpty()) {
                    PrefKeys.save("s_app_install_referrer", referrer)
                }
                val data = activity.intent.data
                // The link is stored before the branch, so it is kept whether the app already has
                // a main screen open or starts fresh through the launcher.
                DeepLinkManager.savePendingDeepLink(data, "deepLink")
                // If a MainActivity is still in the stack, this activity just closes and returns
                // to it. Otherwise the launcher is started first, so finishing this screen does
                // not leave the app with nothing open.
                if (ActivityStack.hasActivityOf(MainActivity::class.java)) {
                    activity.finish()
                } else {
                    val launcherIntent = Intent(activity, LauncherActivity::class.java)
                    activity.startActivity(launcherIntent)
                    activity.finish()
                }
                return Unit
            }
            4 -> {
                val block = value as suspend (PooledConnection) -> Any?
                val connection = receiver as PooledConnection
                // Returns whatever the block returns, so the caller gets the block's result for
                // this pooled connection.
                return block.invoke(connection)
            }
            5 -> {
                val block = value as suspend (Any?) -> Any?
                val element = (receiver as Ref.ObjectRef<*>).element
                return block.invoke(element)
            }
            6 -> {
                val scope = value as CoroutineScope
                // The block must run inside a Room transaction; Room's own transaction scope checks for
                // its (internal) TransactionElement before the block is invoked.
                val block = receiver as suspend () -> Any?
                return block.invoke()
            }
            7 -> {
                val callback = receiver as () -> Unit
                val tracker = value as InvalidationTracker
                try {
                    // The finally runs the callback even when the refresh throws, and the
                    // exception still propagates afterwards.
                    tracker.refreshVersionsSync()
                } finally {
                    callback.invoke()
                }
                return Unit
            }
            8 -> {
                val activity = receiver as RankingActivity
                val firstEnterFlow = PrefKeys.flow(true, "s_app_is_first_enter_rank_page")
                // first suspends until the flag's flow yields once and then stops collecting, so
                // later changes to the flag don't reach initialLoad.
                val firstEnter = firstEnterFlow.first()
                activity.initialLoad = firstEnter
                return Unit
            }
            9 -> {
                val panel = receiver as ReadControlPanel
                val activity = panel.activity
                val binding = panel.binding
                // The three settings are read in order, each suspending until its flow yields, and
                // all are stored on the panel before any view is touched.
                val followSystemFlow = PrefKeys.flow(false, "s_app_follow_system_brightness")
                val followSystem = followSystemFlow.first()
                panel.followSystemBrightness = followSystem
                val brightnessFlow = PrefKeys.flow(-1, "s_app_brightness_value")
                val brightnessValue = brightnessFlow.first()
                panel.brightness = brightnessValue
                val nightModeFlow = PrefKeys.flow(false, "s_app_is_night_mode")
                val nightMode = nightModeFlow.first()
                panel.nightMode = nightMode
                // The switch is set before its listener is attached, so restoring the stored state
                // does not fire the listener.
                binding.switchFollowSystem.isChecked = panel.followSystemBrightness
                val autoListener = BrightnessChangeListener(panel, 0)
                binding.switchFollowSystem.onCheckedChanged = autoListener
                if (panel.followSystemBrightness) {
                    val window = activity.window
                    val attributes = window.attributes
                    // A screenBrightness of -1 removes the window's override, so the window
                    // follows the system brightness.
                    attributes.screenBrightness = -1.0f
                    window.setAttributes(attributes)
                } else {
                    val savedBrightness = panel.brightness
                    val window = activity.window
                    val attributes = window.attributes
                    // A stored value below zero means nothing was saved and also falls back to the
                    // system level. Otherwise the value is raised to at least the minimum and
                    // divided by the max: with a min of 10 and a max of 100, a stored 5 gives 0.1
                    // and a stored 60 gives 0.6.
                    val screenBrightness = if (savedBrightness < 0) {
                        -1.0f
                    } else {
                        val brightness = savedBrightness.toFloat()
                        val minBrightness = BrightnessRange.min.toFloat()
                        if (brightness < minBrightness) {
                            minBrightness / BrightnessRange.max
                        } else {
                            brightness / BrightnessRange.max
                        }
                    }
                    attributes.screenBrightness = screenBrightness
                    window.setAttributes(attributes)
                }
                val progressBar = binding.brightnessBar
                val maxBrightness = BrightnessRange.max.toFloat()
                progressBar.maxProgress = maxBrightness
                val savedBrightness = panel.brightness
                // With nothing saved, the bar starts halfway (50 on a max of 100) even though the
                // window keeps the system level.
                val progress = if (savedBrightness < 0) {
                    maxBrightness / 2
                } else {
                    savedBrightness.toFloat()
                }
                progressBar.progress = progress
                progressBar.invalidate()
                val stopListener = BrightnessChangeListener(panel, 1)
                // Progress is set before this listener is added, so the initial position is not
                // reported as a change.
                progressBar.addOnChangeListener(stopListener)
                // Night mode is applied only after panel.nightMode was read above, and its switch
                // listener is attached last for the same reason as the other switch.
                panel.applyNightMode()
                val nightListener = BrightnessChangeListener(panel, 2)
                binding.switchNightMode.onCheckedChanged = nightListener
                return Unit
            }
            10 -> {
                val comicId = value as String
                val fallbackChapterId = receiver as String
                val chapterId = try {
                    val currentUser = UserSession.currentUser
                    val userId = currentUser?.id ?: UserSession.defaultUserId
                    val readHistory = DBManager.comicDatabase.getHistoryDao()
                        .getReadHistory(userId, comicId.toInt())
                    if (readHistory != null) {
                        readHistory.chapterId
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // A found history row gives its chapter id. No row, or an exception, returns
                // fallbackChapterId.
                return chapterId ?: fallbackChapterId
            }
            11 -> {
                val event = value
                val viewModel = receiver as ReadChapterViewModel
                val eventChannel = viewModel.eventChannel
                eventChannel.emit(event)
                return Unit
            }
            12 -> {
                val activity = receiver as SwitchLanguageActivity
                val language = value as String
                // The language is saved before anything closes, so the restarted app reads the new
                // value.
                PrefKeys.save("s_app_language", language)
                val activities = ActivityStack.activities
                // Every activity in the stack is finished before the launch intent restarts the
                // app.
                for (openActivity in activities) {
                    openActivity.finish()
                }
                val packageManager = activity.packageManager
                val packageName = activity.packageName
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    val newTaskFlag = Intent.FLAG_ACTIVITY_NEW_TASK
                    launchIntent.addFlags(newTaskFlag)
                }
                // NEW_TASK lets the launch start from this context as a new task, and CLEAR_TOP
                // clears any activities above an existing instance of the launch activity.
                if (launchIntent != null) {
                    val clearTopFlag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    launchIntent.addFlags(clearTopFlag)
                }
                activity.startActivity(launchIntent)
                return Unit
            }
            13 -> {
                val channel = receiver as SendChannel<Unit>
                // Sending to a closed channel throws. runCatching turns that into a closed result
                // carrying the cause, while a completed send gives a success wrapping Unit.
                val result = runCatching { channel.send(Unit) }
                return if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed(result.exceptionOrNull())
                }
            }
            14 -> {
                val collector = value as FlowCollector<Any?>
                val owner = receiver as Flow<Any?>
                // collect suspends until owner completes, handing each element to collector, so
                // this case returns only after the whole flow ends.
                owner.collect(collector)
                return Unit
            }
            else -> {
                val element = value
                val collector = receiver as FlowCollector<Any?>
                // This fallback handles every unmatched case number: it emits value, which may be
                // null, to the collector.
                collector.emit(element)
                return Unit
            }
        }
    }
}
