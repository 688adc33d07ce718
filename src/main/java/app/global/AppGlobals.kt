/*
 * Keeps the main screen's process-wide state in one singleton. The user, config, channel and id
 * values are read from UserSession on every access and are never cached here. The plain flags
 * exist only in memory, so they start false on every process start.
 */
package app.global

import androidx.lifecycle.MutableLiveData
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.User
import session.UserSession

/**
 * The main screen's process-wide flags: each start-up prompt is shown once per process, and the
 * user, config and channels come from [UserSession].
 */
object AppGlobals {

    val user: User? get() = UserSession.user

    /**
     * Reads and writes go straight through to UserSession, so a value set here is seen by anything
     * that reads UserSession.config.
     */
    var config: Config?
        get() = UserSession.config
        set(value) {
            UserSession.config = value
        }

    /** The SolarEngine channel the install came from. */
    val channelId: String get() = UserSession.seChannelId
    val channelName: String get() = UserSession.seChannelName

    /** The AppsFlyer channel, reported when AppsFlyer's attribution arrives. */
    val altChannelId: String get() = UserSession.afChannel
    /**
     * Returns the same session value as altChannelId.
     */
    val altChannelName: String get() = UserSession.afChannel

    /** Ids of the comics the main screen has shown, sent with the exit-retention request. */
    val idList: List<Int> get() = UserSession.prefetchedBookIds

    /** A link to open once the main screen is up; "" when there is none. */
    val pendingDeepLink = MutableLiveData("")

    /**
     * These start-up flags are false at process start. Once one is set, its prompt or report is
     * not repeated until the process ends.
     */
    var userDataLoaded = false
    var userDataShown = false
    var subscriberReported = false

    /** The next-day gold tip was shown on a back press; the gold itself is still to come. */
    var nextDayGoldTipShown = false

    /**
     * The renewal and expired prompt flags follow the same once-per-process rule as the flags
     * above.
     */
    var needLoadSubscribeSku = false
    var renewalDialogShown = false
    var expiredDialogShown = false
}
