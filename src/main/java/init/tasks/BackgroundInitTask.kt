/*
 * Runs one start-up or background job chosen by type: 0 to 10 each select a branch, and any other
 * value runs the one-time deferred app initialisation. The jobs restore a saved app-events
 * session, load or refetch cached models, refresh auth permissions, flush and persist queued app
 * events, load rules, and install the floating window and billing client. Most branches first ask
 * ExceptionGuard whether the owning class is skipped and pass any Throwable to
 * ExceptionGuard.handle tagged with that class. Shared state touched includes
 * ContinuationOwner.current, AppEventQueue.pendingEvents, RuleStore and PayManager.googlePayer.
 */
package init.tasks

import android.preference.PreferenceManager
import android.util.Log
import android.widget.FrameLayout
import androidx.room.ContextProvider
import anim.ScaleFxAnimation
import app.auth.AuthCallbacks
import app.auth.AuthProvider
import app.auth.AuthStore
import app.auth.FeatureFlag
import app.auth.FeatureManager
import app.auth.MessageBuilder
import app.comic.billing.BillingCallbackFunction
import app.comic.billing.ConsumeAllPurchasesCoroutine
import app.comic.billing.PayManager
import com.petterp.floatingx.FloatingX
import app.overlay.AnimationEndListener
import app.tasks.WarmupTask
import appevents.AccessTokenAppIdPair
import appevents.AppEventQueue
import appevents.AppEventsStore
import appevents.FlushReason
import appevents.SessionStore
import appevents.SessionTracker
import app.billing.GooglePayer
import com.welbeno.common.const_.Const
import com.welbeno.common.utils.AppUtils
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.database.DBManager
import app.syrinor.CoroutineLauncher
import downloads.ModelDownloader
import events.ProcessState
import floatwindow.FloatingCallback
import guard.ExceptionGuard
import app.gaid.VibrationHelper
import integrity.IntegrityChecker
import models.ModelManager
import org.json.JSONException
import org.json.JSONObject
import rules.RuleEngine
import rules.RuleStore
import scheduling.IoScheduler
import sdk.FacebookSdk
import session.UserSession
import widgets.RecyclerViewUtils
import java.util.UUID

class BackgroundInitTask(val type: Int) : Runnable {
    override fun run() {
        // type is fixed at construction, so each run performs exactly one branch.
        when (type) {
            0 -> WarmupTask.warmUp()
            1 -> {
                // The saved session is restored only when none is held in memory, so a session
                // already set, for example by DeferredCallback, is kept.
                if (ContinuationOwner.current == null) {
                    val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                    val startTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val endTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val string = defaultSharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var comicFragmentTarget: ComicFragmentTarget? = null
                    // All three saved values must be present: a zero start time, a zero end time
                    // or a missing id leaves the target null, and that null is then stored as the
                    // current session.
                    if (startTime != 0L && endTime != 0L && string != null) {
                        val comicFragmentTarget2 = ComicFragmentTarget(startTime, endTime)
                        comicFragmentTarget2.interruptionCount = defaultSharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        val defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        // Source info is built only when the calling-package key exists; the
                        // applink flag then defaults to false if absent.
                        comicFragmentTarget2.sourceInfo = if (defaultSharedPreferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            ReplyHolder(defaultSharedPreferences2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null), defaultSharedPreferences2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false))
                        } else {
                            null
                        }
                        // resumeTime is the moment of restoration, not a stored value.
                        comicFragmentTarget2.resumeTime = System.currentTimeMillis()
                        // A stored id that is not in UUID form makes fromString throw, and nothing
                        // in this branch catches it.
                        comicFragmentTarget2.sessionId = UUID.fromString(string)
                        comicFragmentTarget = comicFragmentTarget2
                    }
                    ContinuationOwner.current = comicFragmentTarget
                }
            }
            2 -> {
                val modelManager = ModelManager
                if (!ExceptionGuard.isSkipped(ModelManager::class.java)) {
                    try {
                        val context = FacebookSdk.getApplicationContext()
                        // Mode 0 is Context.MODE_PRIVATE.
                        val sharedPreferences = context.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                        val modelsJson = sharedPreferences.getString("models", null)
                        // A missing or empty stored string gives an empty JSONObject; text that is
                        // not valid JSON throws JSONException, which the Exception catch below
                        // takes, ending the branch without applying anything.
                        var models: JSONObject = if (modelsJson == null || modelsJson.length == 0) {
                            JSONObject()
                        } else {
                            JSONObject(modelsJson)
                        }
                        val requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L)
                        // 缓存的模型不足三天时不重新请求
                        var isCacheFresh = false
                        // Freshness is tested only when the ModelRequest flag is on, some models
                        // are cached, ModelManager is not skipped and a request time was saved;
                        // otherwise isCacheFresh stays false and a fetch follows.
                        if (MessageBuilder.isEnabled(FeatureFlag.ModelRequest) && models.length() != 0 && !ExceptionGuard.isSkipped(modelManager) && requestTimestamp != 0L) {
                            try {
                                // Example: a request made two days ago gives 172,800,000 ms, under
                                // 259,200,000, so the cache is used; four days ago gives
                                // 345,600,000 and a refetch.
                                isCacheFresh = System.currentTimeMillis() - requestTimestamp < 259200000L
                            } catch (e: Throwable) {
                                ExceptionGuard.handle(e, modelManager)
                            }
                        }
                        if (!isCacheFresh) {
                            // A null fetch returns from run at once, leaving the old cached models
                            // and timestamp untouched and applying nothing.
                            models = modelManager.fetchModels() ?: return
                            // The new timestamp is the fetch time, so the freshness window
                            // restarts from this write.
                            sharedPreferences.edit().putString("models", models.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                        }
                        // Models are applied before features are enabled.
                        modelManager.applyModels(models)
                        modelManager.enableFeatures()
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        // Only Throwables that are not Exceptions reach this handler, because the
                        // catch above takes every Exception without reporting it.
                        ExceptionGuard.handle(e, ModelManager::class.java)
                    }
                }
            }
            3 -> {
                if (!ExceptionGuard.isSkipped(ModelManager::class.java)) {
                    try {
                        ModelDownloader.start()
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, ModelManager::class.java)
                    }
                }
            }
            4 -> {
                if (!ExceptionGuard.isSkipped(ModelManager::class.java)) {
                    try {
                        // The inner guard reports integrity failures against IntegrityChecker; the
                        // outer one reports against ModelManager.
                        if (!ExceptionGuard.isSkipped(IntegrityChecker::class.java)) {
                            try {
                                IntegrityChecker.enabled = true
                                // The sample setting is looked up for the current application id
                                // and defaults to false.
                                IntegrityChecker.sample = FeatureManager.isEnabled("FBSDKFeatureIntegritySample", FacebookSdk.getApplicationId(), false)
                            } catch (e: Throwable) {
                                ExceptionGuard.handle(e, IntegrityChecker::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, ModelManager::class.java)
                    }
                }
            }
            5 -> {
                val atomicBoolean = AuthCallbacks.flushing
                if (!ExceptionGuard.isSkipped(AuthCallbacks::class.java)) {
                    try {
                        try {
                            val arrayList = AuthCallbacks.listeners
                            // Each listener is cast to AuthProvider; a failed cast or a failing
                            // refresh ends the loop and is reported to ExceptionGuard.
                            for (authProvider in arrayList) {
                                (authProvider as AuthProvider).refreshPermissions(true)
                            }
                        } finally {
                            // The finally clears the flushing flag whether the loop completes or
                            // throws.
                            atomicBoolean.set(false)
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, AuthCallbacks::class.java)
                    }
                }
            }
            6 -> SessionTracker.flush()
            7 -> {
                if (!ExceptionGuard.isSkipped(AppEventQueue::class.java)) {
                    try {
                        // The scheduled-flush reference is cleared before the state check, so it
                        // is reset even when no flush happens.
                        AppEventQueue.scheduledFlush = null
                        if (ProcessState.getState() != 2) {
                            AppEventQueue.flush(FlushReason.TIMER)
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, AppEventQueue::class.java)
                    }
                }
            }
            8 -> {
                if (!ExceptionGuard.isSkipped(AppEventQueue::class.java)) {
                    try {
                        // Events are persisted before the queue is swapped for an empty
                        // SessionStore; in the other order the empty store would be written and
                        // the queued events lost.
                        AppEventsStore.persist(AppEventQueue.pendingEvents)
                        AppEventQueue.pendingEvents = SessionStore()
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, AppEventQueue::class.java)
                    }
                }
            }
            9 -> {
                // Collecting ids in a set resolves each application once: three token pairs
                // sharing two application ids give two resolve calls.
                val hashSet = HashSet<String>()
                val keys: Set<AccessTokenAppIdPair>? = if (!ExceptionGuard.isSkipped(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.pendingEvents.keySet()
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, AppEventQueue::class.java)
                        null
                    }
                } else null
                // keys is null when AppEventQueue is skipped or reading threw, and orEmpty then
                // gives no iterations.
                for (pair in keys.orEmpty()) {
                    hashSet.add(pair.applicationId)
                }
                for (applicationId in hashSet) {
                    AuthStore.resolve(applicationId, true)
                }
            }
            10 -> {
                if (!ExceptionGuard.isSkipped(RuleEngine::class.java)) {
                    try {
                        val context = FacebookSdk.getApplicationContext()
                        val token = TokenProvider.getToken(context)
                        // Rules are reloaded only when there is no token or it is not valid.
                        if (token == null || !token.valid) {
                            val ruleEngine = RuleEngine
                            if (!ExceptionGuard.isSkipped(ruleEngine)) {
                                try {
                                    val settings = AuthStore.resolve(FacebookSdk.getApplicationId(), false)
                                    if (settings != null) {
                                        val str = settings.rules
                                        if (str != null) {
                                            try {
                                                // Rules are cleared before the new set is applied,
                                                // so they are replaced rather than merged; if the
                                                // JSON is malformed the clear has already happened
                                                // and the exception is dropped.
                                                RuleStore.getRules().clear()
                                                ContextProvider.applyRules(JSONObject(str))
                                            } catch (e: JSONException) {
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    ExceptionGuard.handle(e, ruleEngine)
                                }
                            }
                            // initialized becomes true even when no settings or rules were found.
                            RuleEngine.initialized = true
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, RuleEngine::class.java)
                    }
                }
            }
            else -> {
                val app = ContextProvider.getApp()
                // compareAndSet makes the deferred initialisation run once per app; every later
                // call returns here.
                if (!app.deferredInitStarted.compareAndSet(false, true)) {
                    return
                }
                if (Const.IS_DEBUG) {
                    Log.d("Evrimex_Comic", "timeDebug app deferred init")
                }
                // These services start in this order: FeiShu check, vibrator, database, then
                // advertising events.
                UserSession.feiShuInstalled = AppUtils.isInstalledFeiShu(app.context)
                VibrationHelper.initVibrator(app)
                DBManager.init()
                AdvertiseEventManager.init(app)
                val builder = RecyclerViewUtils.builder()
                builder.setContext(app)
                builder.setTag("TaskCompleteNotification")
                builder.setGravity(FxGravity.TOP_OR_CENTER)
                builder.draggable = true
                builder.autoHide = false
                val fxAnimation = ScaleFxAnimation()
                fxAnimation.enterAnim = AnimationEndListener()
                fxAnimation.exitAnim = AnimationEndListener()
                fxAnimation.scales = floatArrayOf(0.0f, 0.95f, 0.95f, 0.85f, 0.85f, 0.95f, 0.95f, 0.9f, 0.9f, 1.0f)
                builder.animation = fxAnimation
                builder.draggable = true
                builder.setScopeType(FxScopeType.APP)
                builder.showOnBoot = true
                builder.layoutRes = 2131558636
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the parent
                // width and wraps its content height.
                builder.layoutParams = FrameLayout.LayoutParams(-1, -2)
                builder.displayMode = FxDisplayMode.ClickOnly
                builder.addListener(FloatingCallback())
                val config = builder.build()
                FloatingX.install(config)
                val googlePayer = PayManager.googlePayer
                // The existing payer loses its callback and its billing connection is ended before
                // a new payer replaces it, so the old client delivers no further results.
                if (googlePayer != null) {
                    googlePayer.callback = null
                    googlePayer.getBillingClient().endConnection()
                }
                val newPayer = GooglePayer(app)
                newPayer.callback = BillingCallbackFunction(newPayer, 0)
                PayManager.googlePayer = newPayer
                val api = PayManager.api

                // Purchase consumption runs in a new coroutine scope on the IO scheduler's
                // dispatcher, so run returns without waiting for it.
                CoroutineLauncher.launch(
                        CoroutineLauncher.newScope(),
                        IoScheduler.dispatcher,
                        ConsumeAllPurchasesCoroutine(2, null),
                        2
                )
            }
        }
    }
}
