/*
 * Runs the application's startup sequence: onCreate first injects the context from the component
 * held in lazyComponent, then initialize calls the superclass onCreate and sets up Firebase,
 * networking, the database and ad events, brightness limits, background coroutines, toasts, push
 * notifications and the state-layout defaults. Everything runs on the calling thread except the
 * two launched coroutines. Push settings flow from a PushConfigBuilder, through PushConfigBlock,
 * into one PushConfig that goes both to PushConfigStore and to PushNotifications.
 */
package app.startup

import app.activity.BackgroundSetupTask
import L8.HomeCallback
import android.annotation.SuppressLint
import android.util.Log
import app.deeplink.DeepLinkInitCoroutine
import brightness.BrightnessRange
import com.welbeno.common.const_.Const
import com.welbeno.common.utils.BaseExtension
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.drake.statelayout.StateConfig
import com.hjq.toast.Toaster
import com.hjq.toast.style.LocationStyle
import app.util.handleFailure
import util.DisplayUtils
import functions.IndexedFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ContextCompleteListener
import nexamods.modderr
import poster.Poster
import push.PushConfig
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.database.DBManager
import push.PushConfigBuilder
import push.PushConfigStore
import push.PushNotifications
import registry.LauncherRegistry
import store.SessionStore

/**
 * The lint check is suppressed because onCreate does not call super itself; initialize does so at
 * its start.
 */
@SuppressLint("MissingSuperCall")
abstract class AppBootstrap : modderr(0), P9.b_2 {
    /**
     * Makes the context injection in onCreate happen once even if onCreate runs again; initialize
     * itself has no such guard.
     */
    var initialized: Boolean = false

    /**
     * Built when the instance is constructed, before onCreate runs; both c() and onCreate read
     * from it.
     */
    val lazyComponent: N9.f_2 = N9.f_2(SessionStore(this))

    /**
     * Must run after the context injection in onCreate, because BaseExtension.init below reads
     * app.context.
     */
    fun initialize() {
        if (Const.IS_DEBUG) {
            Log.d("Evrimex_Comic", "timeDebug app onCreate ")
        }
        // The superclass onCreate runs here, so it comes after the context has been injected.
        super.onCreate()
        if (Const.IS_DEBUG) {
            Log.d("Evrimex_Comic", "timeDebug app onCreated")
        }
        val app: App = this as App
        LauncherRegistry.launcherActivityClass = app.launcherClass
        if (Const.IS_DEBUG) {
            Log.d("Evrimex_Comic", "timeDebug app init")
        }
        // Set before any of the library setup below runs.
        App.instance = app
        // Initializes Firebase only when no FirebaseApp exists yet, so repeated startup does not
        // initialize it twice.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app)
        }
        // Re-reads the list because initializeApp can leave it empty, for example when no Firebase
        // options are configured; crash collection is then enabled only for non-debug builds, and
        // debug builds log the failure.
        val apps = FirebaseApp.getApps(app)
        if (!apps.isEmpty()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!Const.IS_DEBUG)
        } else {
            if (Const.IS_DEBUG) {
                Log.d("Evrimex_Comic", "Firebase initialize failed")
            }
        }
        RetrofitClient.init()
        BaseExtension.init(app.context)
        // The history database and the ad-event SDKs; the deferred init that starts them (BackgroundInitTask) is
        // out of the build.
        DBManager.init()
        AdvertiseEventManager.init(app)
        // Looks up the framework's own brightness limits by name in the android package and stores
        // the maximum and minimum in BrightnessRange.
        val maximumId = app.resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
        BrightnessRange.maxBrightness = app.resources.getInteger(maximumId)
        val minimumId = app.resources.getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android")
        BrightnessRange.minBrightness = app.resources.getInteger(minimumId)
        val appScope = app.appScope
        // The deep-link coroutine runs in the app's own scope and also receives that scope; the
        // setup task below runs on a separate IO scope that nothing here keeps or cancels.
        appScope.launch(block = DeepLinkInitCoroutine(app, appScope, null))
        CoroutineScope(Dispatchers.IO).launch { BackgroundSetupTask(2, null).invoke(this) }

        // Toast setup: installs the defaults once, then shifts the toast position
        val style = Toaster.getStyle()
        // Skips init when Toaster is already set up and has a style, so an earlier setup is kept.
        if (!Toaster.isInit() || style == null) {
            Toaster.init(app)
        }
        val yOffset = DisplayUtils.dpToPx(50.0f).toInt()
        // Reads the style again instead of using style, since init may have just installed it; the
        // dpToPx(50f) result is truncated to whole pixels.
        Toaster.setStyle(LocationStyle(Toaster.getStyle(), yOffset))

        // The fields set on the builder below are only starting values:
        // configBlock.invoke(builder) overwrites every one of them, so the config carries the
        // PushConfigBlock values, such as tokenPrefsName permencomic_push rather than
        // portable_push.
        val configBlock = PushConfigBlock(app, 0)
        val builder = PushConfigBuilder()
        builder.channelId = "portable_push_channel"
        builder.channelName = "Push"
        builder.tokenPrefsName = "portable_push"
        builder.onTokenChanged = IndexedFunction(11)
        builder.clickIntent = HomeCallback(11)
        builder.notificationTitle = IndexedFunction(12)
        builder.notificationBody = IndexedFunction(13)
        builder.shouldShowNotification = IndexedFunction(14)
        configBlock.invoke(builder)
        val applicationContext = app.applicationContext
        // Copies the ten builder fields in constructor order; the store and PushNotifications
        // receive the same instance.
        val config = PushConfig(
            builder.channelId,
            builder.channelName,
            builder.smallIconResId,
            builder.defaultTitle,
            builder.tokenPrefsName,
            builder.onTokenChanged,
            builder.clickIntent,
            builder.notificationTitle,
            builder.notificationBody,
            builder.shouldShowNotification,
        )
        PushConfigStore.config = config
        PushNotifications.setup(applicationContext, config)
        try {
            // An exception thrown while requesting the token goes to handleFailure, so the
            // state-layout setup below still runs.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(ContextCompleteListener(applicationContext, 17))
        } catch (e: Throwable) {
            handleFailure(e)
        }
        Poster.update = 1
        // Sets the default empty, error and loading layouts, plus empty and error callbacks that
        // pass this application, the view and the tag to HomeCallback 22 and 23.
        StateConfig.emptyLayout = R.layout.card_silence
        StateConfig.errorLayout = R.layout.event_update
        StateConfig.loadingLayout = R.layout.image_repairing
        StateConfig.onEmpty { view, tag -> HomeCallback(22)(this, view, tag) }
        StateConfig.onError { view, tag -> HomeCallback(23)(this, view, tag) }
    }

    final override fun c(): Any = lazyComponent.c()

    /**
     * Injection precedes initialize because initialize reads app.context; the object from
     * lazyComponent must be both AppInjector and AppComponent, or the casts throw.
     */
    final override fun onCreate() {
        // Injects the application context once before the startup work runs
        if (!initialized) {
            initialized = true
            val injector = lazyComponent.c() as AppInjector
            (this as App).context = (injector as AppComponent).contextModule.a
        }
        initialize()
    }
}
