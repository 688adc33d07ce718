package app.actions

import android.content.Intent
import android.net.Uri
import androidx.room.TransactionElement
import androidx.room.Y_2
import app.config.ChannelViewModel
import app.deeplink.DeepLinkManager
import app.display.BrightnessConfig
import app.flow.ConnectionWrapper
import app.gaid.ActivityStack
import app.operator.ContinuationOwner
import app.prefs.PrefKeys
import app.reader.BrightnessChangeListener
import app.reader.ReadChapterViewModel
import app.reader.ReadControlPanel
import app.reader.ReaderEvent
import app.session.UserSession
import app.uri.UriRegistrar
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.ui.deeplink.DeepLinkActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import kotlin.jvm.internal.C_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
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

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Each case casts value and receiver to fixed types, so a caller that pairs the wrong index
     * with the wrong objects fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalCoroutinesApi::class)
    suspend fun run(): Any? {
        when (caseIndex) {
            0 -> {
                val advertisements = value as List<*>
                val viewModel = (receiver as AdvertiseViewModel)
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
                val handler = (value as UriRegistrar).handler
                val uri = receiver as Uri
                handler.register(uri)
                return Unit
            }
            3 -> {
                val referrer = value as String?
                val activity = receiver as DeepLinkActivity
                // Only a non-empty referrer is stored, so a null or empty result leaves any
                // earlier stored referrer in place.
                if (referrer != null && referrer.isNotEmpty()) {
                    PrefKeys.putValue("s_app_install_referrer", referrer)
                }
                val data = activity.intent.data
                // The link is saved before the activity finishes, so whichever screen comes up
                // next can pick it up.
                DeepLinkManager.savePendingDeepLink(data, "deepLink")
                // With MainActivity already in the stack, finishing returns the user there;
                // otherwise the launcher is started so the app boots normally.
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
                val block = value as suspend (ConnectionWrapper) -> Any?
                val connection = receiver as ConnectionWrapper
                return block.invoke(connection)
            }
            5 -> {
                val block = value as suspend (Any?) -> Any?
                val element = (receiver as C_2).a
                return block.invoke(element)
            }
            6 -> {
                val scope = value as CoroutineScope
                // The block must run inside a Room transaction; without a TransactionElement in
                // the scope's context this throws before the block is invoked.
                if (scope.coroutineContext[TransactionElement.Key] == null) throw (IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found."))
                val block = receiver as suspend () -> Any?
                return block.invoke()
            }
            7 -> {
                val callback = receiver as () -> Unit
                val tracker = value as Y_2
                try {
                    // The finally makes sure the callback runs even when this call throws, and the
                    // exception still propagates afterwards.
                    Y_2.b(tracker)
                } finally {
                    callback.invoke()
                }
                return Unit
            }
            8 -> {
                val activity = receiver as RankingActivity
                // Defaults to true when the key has never been written, so a first visit counts as
                // the first enter.
                val firstEnterFlow = PrefKeys.prefFlow(true, "s_app_is_first_enter_rank_page")
                val firstEnter = firstEnterFlow.first()
                activity.initialLoad = firstEnter
                return Unit
            }
            9 -> {
                val panel = receiver as ReadControlPanel
                val activity = panel.activity
                val binding = panel.binding
                val followSystemFlow = PrefKeys.prefFlow(false, "s_app_follow_system_brightness")
                val followSystem = followSystemFlow.first()
                panel.followSystemBrightness = followSystem
                val brightnessFlow = PrefKeys.prefFlow(-1, "s_app_brightness_value")
                // A stored value of -1 (the default) means no manual brightness has been saved.
                val brightnessValue = brightnessFlow.first().toInt()
                panel.savedBrightness = brightnessValue
                val nightModeFlow = PrefKeys.prefFlow(false, "s_app_is_night_mode")
                val nightMode = nightModeFlow.first()
                panel.nightMode = nightMode
                binding.switchAuto.setChecked(panel.followSystemBrightness)
                val autoListener = BrightnessChangeListener(panel, 0)
                binding.switchAuto.setOnCheckedChanged(autoListener)
                // Setting screenBrightness to -1 hands control back to the system brightness.
                if (panel.followSystemBrightness) {
                    val window = activity.window
                    val attributes = window.attributes
                    attributes.screenBrightness = -1.0f
                    window.setAttributes(attributes)
                } else {
                    val savedBrightness = panel.savedBrightness
                    val window = activity.window
                    val attributes = window.attributes
                    val screenBrightness = if (savedBrightness < 0) {
                        -1.0f
                    } else {
                        val brightness = savedBrightness.toFloat()
                        val minBrightness = BrightnessConfig.minBrightness
                        // Saved values under the minimum are raised to it, then scaled to 0..1.
                        // With a max of 255 and a min of 20, a saved 10 gives 20/255 ≈ 0.078.
                        if (brightness < minBrightness) {
                            minBrightness / BrightnessConfig.maxBrightness
                        } else {
                            brightness / BrightnessConfig.maxBrightness
                        }
                    }
                    attributes.screenBrightness = screenBrightness
                    window.setAttributes(attributes)
                }
                val progressBar = binding.progressBar
                val maxBrightness = BrightnessConfig.maxBrightness
                progressBar.max = maxBrightness
                val savedBrightness = panel.savedBrightness
                // With nothing saved, the slider starts at half of the maximum.
                val progress = if (savedBrightness < 0) {
                    maxBrightness / 2
                } else {
                    savedBrightness.toFloat()
                }
                progressBar.progress = progress
                progressBar.invalidate()
                val stopListener = BrightnessChangeListener(panel, 1)
                progressBar.setOnStopListener(stopListener)
                // Runs after the brightness state is applied and before the night switch gets its
                // listener, so this initial refresh does not trigger that listener.
                ReadControlPanel.refreshNightMode(panel)
                val nightListener = BrightnessChangeListener(panel, 2)
                binding.switchNight.setOnCheckedChanged(nightListener)
                return Unit
            }
            10 -> {
                val comicId = value as String
                val fallbackChapterId = receiver as String
                val chapterId = try {
                    val currentUser = UserSession.currentUser
                    // A signed-out user falls back to the default id, so guest history is still
                    // looked up.
                    val userId = currentUser?.id ?: UserSession.defaultId
                    val readHistory = DBManager.getComicDatabase().getHistoryDao()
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
                return chapterId ?: fallbackChapterId
            }
            11 -> {
                val event = value as ReaderEvent
                val viewModel = receiver as ReadChapterViewModel
                val eventChannel = viewModel.eventChannel
                eventChannel.emit(event)
                return Unit
            }
            12 -> {
                val activity = receiver as SwitchLanguageActivity
                val language = value as String
                PrefKeys.putValue("s_app_language", language)
                val activities = ActivityStack.activities
                // Every open activity is finished, so no screen survives with the old language.
                for (openActivity in activities) {
                    openActivity.finish()
                }
                val packageManager = activity.packageManager
                val packageName = activity.packageName
                // A null launch intent is still passed to startActivity.
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    val newTaskFlag = Intent.FLAG_ACTIVITY_NEW_TASK
                    launchIntent.addFlags(newTaskFlag)
                }
                if (launchIntent != null) {
                    val clearTopFlag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    launchIntent.addFlags(clearTopFlag)
                }
                activity.startActivity(launchIntent)
                return Unit
            }
            13 -> {
                val channel = receiver as SendChannel<Unit>
                // A failed send is reported as a closed ChannelResult that carries the exception,
                // so it is not thrown to the caller.
                val result = runCatching { channel.send(Unit) }
                return if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed(result.exceptionOrNull())
                }
            }
            14 -> {
                val collector = value as FlowCollector<Any?>
                val owner = receiver as ContinuationOwner
                owner.emit(collector)
                return Unit
            }
            else -> {
                // Any index not listed above emits value to the receiving collector.
                val element = value
                val collector = receiver as FlowCollector<Any?>
                collector.emit(element)
                return Unit
            }
        }
    }
}
