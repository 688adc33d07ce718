/*
 * Process-wide state, kept in memory only and reset to its defaults when the process restarts. The
 * user is held both as a plain field and as a StateFlow, and the LiveData views derive from the
 * flow. vipState maps isVip: 2 to 10 gives true, while 1, 11 or no user gives false. Many getters
 * are aliases that read or write another field, so both names always show the same value.
 * chapterCache keys join the ids with a bar: work 12, chapter 3 becomes 12|3.
 */
package session

import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map

/**
 * The app-wide session: the signed-in user, the server config and the device and attribution
 * values that every API call sends as headers. The launcher fills it at start-up.
 */
object UserSession {
    /** The signed-in user (guest or account); null before the first sign-in. */
    @JvmStatic
    var user: User? = null

    /** The signed-in user as a flow, for screens that follow sign-in and sign-out. */
    @JvmStatic
    val userFlow: MutableStateFlow<User?> = MutableStateFlow(null)

    /** [user] under the name the sign-in code writes. */
    @JvmStatic
    var currentUser: User?
        get() = user
        set(value) {
            // Writes the plain field only; userFlow, and the LiveData built on it, change only
            // when userFlow itself is set.
            user = value
        }

    /** [userFlow] under the name the sign-in code writes. */
    @JvmStatic
    val _userFlow: MutableStateFlow<User?>
        get() = userFlow

    /** The catalog the catalog screen opens on; null opens it without one. Set before opening it. */
    @JvmStatic
    val selectedCatalogId = MutableLiveData<Int?>()

    /** Whether the home page may show its popup rows (the notification row); on unless turned off. */
    @JvmStatic
    var canShowPopup: Boolean = true

    /** The server config from around/config. */
    @JvmStatic
    var config: Config? = null

    /**
     * Empty until the launcher sets it; guestId, and every name built on it, reads this value.
     */
    @JvmStatic
    var deviceId: String = ""

    /**
     * English until something sets another language.
     */
    @JvmStatic
    var language: String = "en"

    /**
     * The strings default to empty rather than null, so readers need no null check.
     */
    @JvmStatic
    var installReferrer: String = ""

    @JvmStatic
    var gaid: String = ""

    @JvmStatic
    var distinctId: String = ""

    @JvmStatic
    var seDistinctId: String = ""

    @JvmStatic
    var seChannelId: String = ""

    @JvmStatic
    var seChannelName: String = ""

    @JvmStatic
    var afMessage: String = ""

    @JvmStatic
    var afStatus: String = ""

    @JvmStatic
    var afChannel: String = ""

    /**
     * The location fields start null, unlike the strings above, so readers must handle a missing
     * value.
     */
    @JvmStatic
    var country: String? = null

    @JvmStatic
    var city: String? = null

    @JvmStatic
    var province: String? = null

    /** 1 while the server treats this install as a reviewer's. */
    @JvmStatic
    var auditor: Int = 0

    /** When set, screens keep the window flags they set themselves. */
    @JvmStatic
    var useCustomWindowFlags: Boolean = false

    /** [auditor] under the name the request headers read. */
    @JvmStatic
    val isAuditor: Int
        get() = auditor

    /** [province] under the name the request headers read. */
    @JvmStatic
    val prov: String?
        get() = province

    /** Whether screenshots of the app's screens are allowed (s_app_is_allow_screenshot). */
    @JvmStatic
    var isAllowScreenshot: Boolean = false

    /** Set to true once the SolarEngine channel (seChannelId/seChannelName) is known. */
    @JvmStatic
    val channelReady = MutableLiveData<Boolean>()

    /** Whether the signed-in user is VIP (levels 2 to 10), following [userFlow]. */
    @JvmStatic
    val vipState: LiveData<Boolean> = userFlow.map { it?.isVip in 2..10 }.asLiveData()

    /** The screen height in px (the coupon floats sit a fifth of it above their edge). */
    @JvmStatic
    val screenHeight: Int
        get() = android.content.res.Resources.getSystem().displayMetrics.heightPixels

    /** The ad units of the timed screen ad; ads are not rebuilt here, so there are none. */
    @JvmStatic
    val screenAdUnits: List<String> = emptyList()

    /** Ids of the comics the popular page showed (PopularPrefetcher). */
    @JvmStatic
    val prefetchedBookIds: MutableList<Int> = mutableListOf()

    /** AppsFlyer's deferred deep-link data, once it arrives. */
    @JvmStatic
    val appsFlyerData = MutableLiveData<Map<String, Any?>?>()

    /** The second-coupon dialog shows at most once per process. */
    @JvmStatic
    var isSecondCouponDialogShown: Boolean = false

    /** [userFlow] as LiveData, for views that follow the user. */
    @JvmStatic
    val userLiveData: LiveData<User?> = userFlow.asLiveData()

    /** [userLiveData] under the names the settings and account screens read. */
    @JvmStatic
    val userInfo: LiveData<User?>
        get() = userLiveData

    /**
     * The same LiveData object as userLiveData; this name and userInfo are only other names for
     * it.
     */
    @JvmStatic
    val loginState: LiveData<User?>
        get() = userLiveData

    /** The user's task list (task/get-list); the reader completes its reading and follow tasks. */
    @JvmStatic
    var task: Task? = null

    /** Comics the user has left the reader of; the reader asks to collect a comic only once. */
    @JvmStatic
    val readComicIds = LinkedHashSet<String>()

    /** Chapter details the reader has loaded, by "workId|chapterId". */
    @JvmStatic
    val chapterCache = HashMap<String, ChapterDetail?>()

    /** [seChannelId] under the name the saved state is loaded into. */
    @JvmStatic
    var channelId: String
        get() = seChannelId
        set(value) {
            // Writing channelId sets seChannelId itself, so the two names can never differ;
            // channelName works the same way.
            seChannelId = value
        }

    /** [seChannelName] under the name the saved state is loaded into. */
    @JvmStatic
    var channelName: String
        get() = seChannelName
        set(value) {
            seChannelName = value
        }

    /** The user restored from the saved state, for views that wait on it. */
    @JvmStatic
    val userState = MutableLiveData<User?>()

    /** s_app_is_show_next_day_gold_dialog: the next-day gold popup is still to be shown. */
    @JvmStatic
    var showNextDayGoldDialog: Boolean = false

    /** s_app_need_load_subscribe_sku: the subscription products are to be loaded. */
    @JvmStatic
    var needLoadSubscribeSku: Boolean = false

    /** [vipState] under the name the gold page observes. */
    @JvmStatic
    val isVip: LiveData<Boolean>
        get() = vipState

    /** [task] under the name the task centre writes. */
    @JvmStatic
    var currentTask: Task?
        get() = task
        set(value) {
            // Sets task itself, so currentTask and task always hold one value.
            task = value
        }

    /** The user id of reading history kept while no one is signed in: the device id, as the reader writes it. */
    @JvmStatic
    val guestId: String
        get() = deviceId

    /** [guestId] under the names the history page and the home feed read. */
    @JvmStatic
    val visitorId: String
        get() = guestId

    /**
     * A third name for guestId, so it equals deviceId and stays empty until that is set.
     */
    @JvmStatic
    val defaultUserId: String
        get() = guestId

    /** Ids of the comics the wait-free page showed (RenraNixLoader): their rows carry the wait-free badge. */
    @JvmStatic
    val bookIds: MutableSet<Int> = LinkedHashSet()

    /** [bookIds] under the name the history rows read. */
    @JvmStatic
    val waitingFreeComicIds: Set<Int>
        get() = bookIds

    /** How many entries the reading history and the collection list; the library's title follows them. */
    @JvmStatic
    val historyCount = CountData()

    /**
     * Starts with no value, so observers get nothing until the first update posts a count.
     */
    @JvmStatic
    val collectCount = CountData()

    /** [historyCount] and [collectCount] under the names the library observes. */
    @JvmStatic
    val historyCountData: LiveData<Int>
        get() = historyCount

    /**
     * These names expose the counters as read-only LiveData, but they are the same objects, so
     * update still reaches their observers.
     */
    @JvmStatic
    val collectCountData: LiveData<Int>
        get() = collectCount
}
