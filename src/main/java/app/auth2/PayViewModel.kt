/*
 * Signs the user in and keeps the account state current for the screens that observe this view
 * model. Each action launches in viewModelScope, calls the server, and then either hands the user
 * to LoginStatusContinuation or reports on one of the shared flows. Failures never escape the
 * coroutine: they become a -1 result, a false emission, an errorFlow entry or nothing at all. The
 * two flows with replay keep their last value for a collector that subscribes late, and the others
 * drop values sent while nobody collects.
 */
package app.auth2

import androidx.lifecycle.viewModelScope
import api.ComicApi
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.welbeno.common.api.FlowException
import com.dratedor.oversea.comic.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Sign-in of the launcher and the main screen: a guest sign-in or a refresh of the saved user,
 * each storing the user (LoginStatusContinuation) and reporting on its own flow.
 */
class PayViewModel(val fontConfig: ComicApi = ComicApi()) : BaseViewModel() {

    /** Result of a sign-in: true once the signed-in user is stored. */
    val loginDeepLinkStore = MutableSharedFlow<Boolean>(replay = 1)

    /** Result of refreshing the saved user. */
    val deepLinkStore = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Has no replay or buffer, so a value emitted while no collector is active is lost.
     */
    val subscriptionFlow = MutableSharedFlow<SubscribeInfo>()

    val userFlow = MutableSharedFlow<User>()

    /** The launcher's preparation (local state) is done. */
    val prepareReady = MutableStateFlow(false)

    /** The launcher may start signing in once its state is ready. */
    val startReady = MutableStateFlow(false)

    @Suppress("UNCHECKED_CAST")
    fun startAsGuest(): Job = viewModelScope.launch {
        // Any exception becomes an ApiResult with code -1 and the exception's message, so
        // LoginStatusContinuation always runs and reports the failure itself.
        val result: ApiResult<User> = try {
            GuestLoginContinuation(1, this@PayViewModel)() as ApiResult<User>
        } catch (e: Exception) {
            ApiResult(-1, e.message ?: e.toString(), null)
        }
        LoginStatusContinuation(this@PayViewModel)(result)
    }

    fun startAsUser(): Job = refresh()

    /** mine/referred-user: reloads the signed-in user. */
    fun refresh(): Job = viewModelScope.launch {
        val user = try {
            // A thrown call and a null payload both end as null, which is reported as false on
            // deepLinkStore.
            RetrofitClient.apiService.refreshUser().apiData()
        } catch (e: Exception) {
            null
        }
        if (user != null) LoginStatusContinuation(this@PayViewModel)(user) else deepLinkStore.emit(false)
    }

    /** [refresh] under the name the top-up page calls. */
    fun refreshUserInfo(): Job = refresh()

    /** The gold packages and the single-purchase product of the chapter last asked for. */
    val chapterProducts = MutableSharedFlow<Pair<List<ProductDetail>, ProductDetail?>>()

    /**
     * Loads what a gold chapter of [workId] can be paid with: the gold packages and the comic's
     * single-purchase product ([chapterId] is the chapter the reader is on; the server prices by
     * work). A failed load goes to errorFlow.
     */
    fun requestChapterProducts(workId: String, chapterId: String): Job = viewModelScope.launch {
        val products = try {
            // The two loads run one after the other; if either throws, chapterProducts gets
            // nothing and only errorFlow hears of it.
            fontConfig.getGoldPackages() to fontConfig.getPayInfo(workId)
        } catch (e: Exception) {
            errorFlow.emit(FlowException(e.message ?: e.toString()))
            return@launch
        }
        chapterProducts.emit(products)
    }

    /** mine/renewal: the subscription's renewal state, handed on through [subscriptionFlow]. */
    fun sync(): Job = viewModelScope.launch {
        val info = try {
            RetrofitClient.apiService.getSubscribeInfo().apiData()
        } catch (e: Exception) {
            // A failure is dropped without any report, so subscriptionFlow only ever carries real
            // info.
            null
        }
        if (info != null) subscriptionFlow.emit(info)
    }
}
