/*
 * One object serves as five different callbacks: a component factory, a banner click listener, a
 * timer listener, a deferred handler and a task continuation. Only create consults kind. Each
 * callback casts first and second to the types it needs, so an instance must be built with values
 * that fit the callback it is registered for, or the cast throws. create either wraps a
 * component's factory in a trace section or builds a library version component from device data.
 * initSdk starts a codeless session check only when both the app settings and the user settings
 * allow it.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Trace
import com.facebook.internal.FetchedAppSettings
import com.zhpan.bannerview.BannerViewPager.OnPageClickListener
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.facebook.FacebookSdk
import com.facebook.internal.UserSettingsManager
import app.home2.HomeFragment
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.inject.Provider
import com.google.firebase.inject.Deferred.DeferredHandler
import app.support.ExceptionGuard as CrashShield
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.CodelessManager.SessionCheck
import app.ui.binding.BannerBinding
import app.version.VersionSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.reyun.solar.engine.core.DependencyConfigManager
import com.reyun.solar.engine.utils.SolarEngineTimer
import com.dratedor.oversea.comic.model.Recommend

class TrackingHandler(val kind: Int, val first: Any?, val second: Any?) :
    ComponentFactory<Any>,
    OnPageClickListener,
    SolarEngineTimer.TimerListener,
    DeferredHandler<Any?>,
    Continuation<Any?, Any?> {

    constructor(kind: Int, first: String?, second: Any?) : this(kind, first as Any?, second)

    // kind 0 traces the wrapped component factory, any other kind reports a library version read from the context
    override fun create(component: ComponentContainer): Any {
        return when (kind) {
            0 -> {
                val EXT_dance_tag = first as String
                val EXT_dance_resources = second as Component<*>
                // endSection runs in finally, so the trace section is closed even when the wrapped
                // factory throws.
                try { Trace.beginSection(EXT_dance_tag); EXT_dance_resources.factory.create(component) }
                finally { Trace.endSection() }
            }
            else -> {
            val resourceManager = first as String
            val components = second as VersionSource
            val context = component.get(Context::class.java) as Context
            val packageManager = context.packageManager
            val deviceInfo: String

            // type 7 gives the target SDK, 8 gives the min SDK, 9 gives the device form, and any
            // other value gives the installer package. When applicationInfo is missing, the result
            // is "".
            val kind = components.type
            deviceInfo = when (kind) {
                7 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                8 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""
                9 -> {
                    val sdkInt = Build.VERSION.SDK_INT
                    // The checks run in order, so a device reporting both the television and watch
                    // features yields "tv". The embedded feature is only checked on API 26 and
                    // above.
                    when {
                        packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                        packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                        packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                        sdkInt >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                        else -> ""
                    }
                }
                else -> {
                    val installerPackageName = packageManager.getInstallerPackageName(context.packageName)
                    // Spaces and slashes become underscores, so "a b/c" turns into "a_b_c". A null
                    // installer gives "".
                    if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
                }
            }
            // The computed string becomes the version paired with the library name held in first.
            LibraryVersionComponent.create(resourceManager, deviceInfo).factory.create(component)
        }
        }
    }

    override fun onTimer(name: String?) {
        // Forwards the manager in second, the string in first and the timer's name to
        // DependencyConfigManager.a.
        DependencyConfigManager.a(second as DependencyConfigManager, first as String, name)
    }

    /**
     * Both handlers receive the same provider, the one in first before the one in second.
     */
    override fun handle(holder: Provider<Any?>) {
        (first as DeferredHandler<Any?>).handle(holder)
        (second as DeferredHandler<Any?>).handle(holder)
    }

        override fun onPageClick(position: Int) = onBannerClick(position)

        fun onBannerClick(position: Int) {
            val binding = first as BannerBinding
            val fragment = second as HomeFragment
            // position indexes the pager's current data list, so a position outside it throws.
            val recommend = binding.bannerPager.data[position] as Recommend
            // Recommendations of type 6 open their h5Url as a view intent, and do nothing if the
            // url is null. Every other type goes to the fragment's openRecommend.
            if (recommend.dumpType != 6) {
                fragment.openRecommend(recommend)
            } else {
                recommend.h5Url?.let { url ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // Uri.parse does not validate the url. startActivity throws
                    // ActivityNotFoundException if no app can handle the intent.
                    intent.data = Uri.parse(url)
                    fragment.startActivity(intent)
                }
            }
        }

        // Drops the finished request so the next one for the same key starts anew
        override fun then(task: Task<Any?>): Any? {
            // firebase-messaging's RequestDeduplicator is package-private: its map is read reflectively.
            val tasks = second!!
            val taskId = first as String
            // The map is changed only while holding the deduplicator object's monitor.
            synchronized(tasks) {
                (tasks.javaClass.getDeclaredField("getTokenRequests").apply { isAccessible = true }.get(tasks) as MutableMap<*, *>).remove(taskId)
                return task
            }
        }

        // Starts the session check once, when both the app settings and the user settings allow it
        fun initSdk() {
            val settings = second as FetchedAppSettings?
            val app = first as String
            // Each block is skipped when its class is disabled, and any throwable goes to
            // handleThrowable with that class or instance.
            if (!CrashShield.isDisabled(CodelessManager::class.java)) {
                try {
                    var isFacebookAvailable = false
                    // Null settings, or settings with events disabled, count as 0, and 0 blocks
                    // the session check.
                    val isGooglePlayServicesAvailable = if (settings != null && settings.eventsEnabled) 1 else 0

                    if (!CrashShield.isDisabled(UserSettingsManager::class.java)) {
                        try {
                            UserSettingsManager.instance.initializeIfNeeded()
                            // If user-settings setup throws or is disabled, isFacebookAvailable
                            // stays false and no check starts.
                            isFacebookAvailable = UserSettingsManager.setupEnabled.getValue()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(e, UserSettingsManager::class.java)
                        }
                    }
                    if (isGooglePlayServicesAvailable != 0 && isFacebookAvailable) {
                        val checker = CodelessManager.instance
                        if (!CrashShield.isDisabled(checker)) {
                            try {
                                // The flag is set before the task is queued, so later calls find
                                // it true and return without queuing another check.
                                if (!CodelessManager.isCheckingSession) {
                                    CodelessManager.isCheckingSession = true
                                    // SessionCheck receives the string from first together with
                                    // the value 4.
                                    FacebookSdk.getExecutor().execute(SessionCheck(app, 4))
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, checker)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, CodelessManager::class.java)
                }
            }
        }
}
