/*
 * Supplies the active PushConfig and persists the push token. An installed config wins; otherwise
 * loadConfig builds a fallback from the app's icon, its label and a string resource. saveToken
 * stores a token only when it differs from the stored one, then tells onTokenChanged.
 */
package push

import android.content.Context
import app.callbacks.PushCallback
import app.home2.HomeDispatcher
import app.util.handleFailure
import com.dratedor.oversea.comic.R

object PushConfigStore {
    /**
     * Volatile so that a config set on one thread is visible to readers on other threads.
     */
    @Volatile
    private var cachedConfig: PushConfig? = null

    /** The config the Application installs at start-up; loadConfig returns it once set. */
    var config: PushConfig?
        get() = cachedConfig
        set(value) {
            cachedConfig = value
        }

    fun loadConfig(context: Context): PushConfig {
        // The fallback is not cached, so each call made before a config is installed builds a new
        // PushConfig.
        return cachedConfig ?: run {
            // smallIcon holds a string resource id, which is read below as the channel name.
            val smallIcon = R.string.home_notification_channel_name
            val smallIconResId = context.applicationInfo.icon
            val appName = context.applicationInfo.loadLabel(context.packageManager).toString().orEmpty()
            PushConfig(

                channelId = "portable_push_channel",
                channelName = context.getString(smallIcon),
                smallIconResId = smallIconResId,
                defaultTitle = appName,
                tokenPrefsName = "portable_push",
                onTokenChanged = PushCallback(15),
                clickIntent = HomeDispatcher(12),
                // Required callbacks
                notificationTitle = PushCallback(16),
                notificationBody = PushCallback(17),
                shouldShowNotification = PushCallback(18)
            )
        }
    }
    fun saveToken(context: Context, token: String) {
        val config = loadConfig(context)
        val prefs = context
            .getSharedPreferences(config.tokenPrefsName, Context.MODE_PRIVATE)

        // The token is read from the prefs file and key named by the current config, so changing
        // either of them loses the saved token.
        val previous = prefs.getString(config.tokenPrefsKey, null)
        // An unchanged token returns early, with no write and no callback.
        if (previous == token) return

        prefs.edit()
            .putString(config.tokenPrefsKey, token)
            .apply()

        // The token is already saved by this point, so if the callback fails, a later call with
        // the same token returns early and does not retry it.
        try {
            config.onTokenChanged(token)
        } catch (t: Throwable) {
            handleFailure(t)
        }
    }
}
