/*
 * Serves as a shared implementation of several callback and factory interfaces, with taskId
 * choosing the behaviour in onComplete and create. onComplete reacts to a boolean result by
 * toggling shake detection, installing the crash handler and uploading crash reports, showing a
 * dialog, or starting diagnostics. create returns a component from the Firebase registrars or one
 * of three scheduled executors. apply encodes session events to UTF-8 bytes, and configureTab
 * labels three tab positions.
 */
package init.tasks

import app.result.ActivityResultCallback
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.auth.AppState
import app.auth.CrashFileFilter
import app.auth.FeatureFlag
import app.auth.MessageBuilder
import app.auth.ResultListener
import app.provider.ProviderRef
import app.provider.SessionEncoder
import app.provider.SessionEvent
import app.shake.ShakeDetector
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import coupon.CouponApi
import crash.CrashHandler
import crashreport.CrashRequestCallback
import deferred.ProviderHolder
import deferred.ProviderListener
import diagnostics.DiagnosticsHelper
import dialogs.DialogHelper
import events.FontConfig
import files.Md5Util
import guard.ExceptionGuard
import org.json.JSONException
import org.json.JSONObject
import parser.CrashParser
import app.device.PrefKeys
import app.comic.AppDataStores
import sdk.FacebookSdk
import sdk.GraphRequest
import sdk.GraphRequestAsyncTask
import sdk.GraphRequestBatch
import sdk.SdkFeatures
import shared.ListUtils
import tabs.TabConfigurator
import tabs.TabItem
import transport.EventEncoder
import java.util.concurrent.ScheduledExecutorService

class TaskDispatcher(val taskId: Int) : ResultListener, EventEncoder,
    ComponentFactory, ActivityResultCallback, TabConfigurator, ProviderListener {
    /**
     * The ProviderRef is not used; id 1 falls to the else branches, so onComplete starts
     * diagnostics and create returns the ExecutorsRegistrar.b executor.
     */
    constructor(factory: ProviderRef) : this(1)

    override fun onProviderBound(provider: ProviderHolder) {
    }

    override fun apply(data: Any): Any {
        val sessionEvent = data as SessionEvent
        // The encoder yields a string, returned as UTF-8 bytes.
        val json = SessionEncoder.encoder.encode(sessionEvent)
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun onComplete(success: Boolean) {
        when (taskId) {
            // Id 0 sets ShakeDetector.enabled to the success value, true or false, each write
            // under its own guard.
            0 -> if (success) {
                if (!ExceptionGuard.isSkipped(ShakeDetector::class.java)) {
                    try {
                        ShakeDetector.enabled.set(true)
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, ShakeDetector::class.java)
                    }
                }
            } else {
                if (!ExceptionGuard.isSkipped(ShakeDetector::class.java)) {
                    try {
                        ShakeDetector.enabled.set(false)
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(e, ShakeDetector::class.java)
                    }
                }
            }
            22 -> {
                if (success) {
                    // Checking and installing under CrashHandler.lock means only one CrashHandler
                    // is set even with concurrent calls; a second call only logs a warning.
                    synchronized(CrashHandler.lock) {
                        if (SdkFeatures.isEnabled()) {
                            CouponApi.initCoupons()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("N3.b", "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler =
                                Thread.getDefaultUncaughtExceptionHandler()
                            // The new handler receives the previous default handler, which may be
                            // null.
                            val crashHandler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = crashHandler
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                        }
                    }
                    if (MessageBuilder.isEnabled(FeatureFlag.CrashShield)) {
                        PrefKeys.debugEnabled = true
                        if (SdkFeatures.isEnabled() && !AppState.isDisabled()) {
                            val crashDir = Md5Util.getCrashDir()
                            val listFiles =
                                crashDir?.listFiles(CrashFileFilter(2)) ?: emptyArray()
                            val graphRequests = ArrayList<GraphRequest>()
                            for (file in listFiles) {
                                val crashReport = CrashParser.parse(file)
                                // Invalid reports are skipped, and a JSONException drops only the
                                // report that raised it.
                                if (crashReport.isValid()) {
                                    val payload = JSONObject()
                                    try {
                                        payload.put("crash_shield", crashReport.toString())
                                        val format =
                                            java.lang.String.format("%s/instruments", FacebookSdk.getApplicationId())
                                        graphRequests.add(
                                            FontConfig.newPostRequest(
                                                null,
                                                format,
                                                payload,
                                                CrashRequestCallback(crashReport, 0)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // All reports go in one batch on the SDK executor; nothing is sent
                            // when the list is empty.
                            if (!graphRequests.isEmpty()) {
                                val graphRequestBatch = GraphRequestBatch(graphRequests)
                                ListUtils.checkRequests(graphRequestBatch)
                                GraphRequestAsyncTask(graphRequestBatch).executeOnExecutor(
                                    FacebookSdk.getExecutor(),
                                    *arrayOfNulls<Void>(0)
                                )
                            }
                        }
                        // initialized is set whenever the CrashShield flag is on, even if the SDK
                        // was disabled and nothing was sent.
                        ExceptionGuard.initialized = true
                    }
                    if (MessageBuilder.isEnabled(FeatureFlag.ThreadCheck)) {
                    }
                }
            }
            23 -> {
                if (success) {
                    // Id 23 shows the dialog only on success; a failure does nothing.
                    DialogHelper.showDialog()
                }
            }
            else -> {
                if (success) {
                    // Every id other than 0, 22 and 23 starts diagnostics on success.
                    DiagnosticsHelper.start()
                }
            }
        }
    }

    override fun configureTab(
        tab: TabItem,
        position: Int
    ) {
        // Positions other than 0, 1 and 2 are left as they are.
        when (position) {
            0 -> {
                tab.setTitle(AppDataStores.getAppString(2131951846))
            }
            1 -> {
                // The layout is inflated with attachToRoot false, so the tab layout only adopts it
                // as the custom view.
                tab.customView = LayoutInflater.from(
                    tab.tabLayout.context
                ).inflate(2131558632, tab.tabLayout, false)
                val tabLayout = tab.tabLayout
                tabLayout?.refresh()
                val customView = tab.customView
                // When no custom view is present the label is not set.
                if (customView != null) {
                    (customView.findViewById<View>(2131362988) as TextView).setText(
                        AppDataStores.getAppString(
                            2131951891
                        )
                    )
                }
            }
            2 -> {
                tab.setTitle(AppDataStores.getAppString(2131951987))
            }
        }
    }

    override fun onActivityResult(result: Any) {
        val grantedPermissions: Boolean = result as Boolean
    }

    override fun create(container: ComponentContainer): Any? {
        // Ids 3, 4 and 15 build components through the registrars with the container; 27 and 28
        // pick ExecutorsRegistrar.a and c, and any other id picks b.
        return when (taskId) {
            3 -> {
                FirebaseSessionsRegistrar.b(container)
            }
            4 -> {
                FirebaseSessionsRegistrar.a(container)
            }
            15 -> {
                AbtRegistrar.a(container)
            }
            27 -> {
                ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }
            28 -> {
                ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }
            else -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        }
    }
}
