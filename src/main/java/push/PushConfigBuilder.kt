/*
 * Holds push settings as plain mutable fields with defaults, each one to be overwritten before the
 * config is built.
 */
package push

/**
 * The push module's settings before they are fixed into a [PushConfig]. The callbacks are kept
 * untyped, as the app's function objects fill them; [PushConfig] types them.
 */
class PushConfigBuilder {
    var channelId: String = "portable_push_channel"
    var channelName: String = "Push"
    var smallIconResId: Int = 0
    var defaultTitle: String? = null
    var tokenPrefsName: String = "portable_push"
    var onTokenChanged: (Any?) -> Any? = {}
    var clickIntent: (Any?, Any?) -> Any? = { _, _ -> null }
    /**
     * Both default text callbacks cast their argument to PushMessage, so they must be given one,
     * and they turn a null title or body into an empty string.
     */
    var notificationTitle: (Any?) -> Any? = { (it as PushMessage).title.orEmpty() }
    var notificationBody: (Any?) -> Any? = { (it as PushMessage).body.orEmpty() }
    /**
     * By default every message is shown.
     */
    var shouldShowNotification: (Any?) -> Any? = { true }
}
