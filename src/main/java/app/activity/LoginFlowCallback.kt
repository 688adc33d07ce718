/*
 * Runs a one-argument callback whose kind picks one of four jobs, with target and flag cast to the
 * types that kind expects. Kind 0 reacts to a User emitted to MainActivity: it logs the id into
 * analytics, the SolarEngine SDK and Crashlytics, then starts account, popup, gold and sync work
 * as conditions allow. Kind 1 refreshes an AccountPage and can skip one call. Kind 2 forwards
 * changed values into a MediatorLiveData, and any other kind removes a runnable from a Handler.
 * Ref.BooleanRef flags carry state between calls that share the same ref.
 */
package app.activity

import account.AccountFinish
import account.AccountResult
import account.AccountTask

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope

import cn.thinkingdata.analytics.TDAnalytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.crashlytics
import com.reyun.solar.engine.SolarEngineManager
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.home.MainActivity

import app.global.AppGlobals

import gold.GoldResult
import gold.GoldTask

import kotlin.jvm.internal.Ref

import android.os.Handler
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import page.AccountPage

import task.MainActivityTask

class LoginFlowCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Any?
) : (Any?) -> Unit {

    /**
     * Builds kind 1, with the page as target and the skip flag as flag.
     */
    constructor(flag: Ref.BooleanRef, page: AccountPage) : this(1, page, flag)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val loaded = flag as Ref.BooleanRef
                val user = p1 as User?
                if (user != null) {
                    TDAnalytics.login(user.idNumber)
                    val properties = JSONObject()
                    try {
                        properties.put("Membership_level", user.isVip)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    TDAnalytics.userSet(properties)
                    SolarEngineManager.getInstance().login(user.idNumber)
                    // The Crashlytics user id is set only when a FirebaseApp is initialized for
                    // this context.
                    if (FirebaseApp.getApps(activity).isNotEmpty()) Firebase.crashlytics.setUserId(user.idNumber)
                    activity.userViewModel.update(false)
                    // Account data is requested only once per observer
                    if (!loaded.element) {
                        val viewModel = activity.userViewModel
                        viewModel.launch(
                            block = AccountTask(viewModel, null, 2),
                            onSuccess = AccountResult(viewModel, null, 1),
                            onFailure = AccountTask(viewModel, null, 3),
                            onComplete = AccountFinish(viewModel, null, 0)
                        )
                        // The flag lives in a shared BooleanRef, so setting it here is seen by
                        // every later call that holds the same ref.
                        loaded.element = true
                    }
                    // A popupType of 2 starts the popup request without a loading indicator.
                    if (user.popupType == 2) {
                        val viewModel = activity.mainViewModel
                        viewModel.launch(
                            block = PopupTask(viewModel, null, 1),
                            onSuccess = MainResult(viewModel, null, 1),
                            onFailure = MainFailure(viewModel, null, 1),
                            onComplete = MainFinish(viewModel, null, 1),
                            showLoading = false
                        )
                    }
                    // The gold reload runs, and the global userDataLoaded and userDataShown flags
                    // reset, only when the account id differs from lastUserId, as on first login
                    // or a user switch. The id is then stored, so later emissions of the same user
                    // skip this block.
                    if (activity.lastUserId != user.idNumber) {
                        AppGlobals.userDataLoaded = false
                        AppGlobals.userDataShown = false
                        val goldViewModel = activity.goldViewModel
                        goldViewModel.launch(
                            block = GoldTask(goldViewModel, null, 0),
                            onSuccess = GoldResult(goldViewModel, null, 0)
                        )
                        activity.lastUserId = user.idNumber
                    }
                    // subscriberReported is a global in AppGlobals, so the subscriber task
                    // launches at most once while that flag stays true, even across activity
                    // instances.
                    if (user.isSubscriberVip == 1 && !AppGlobals.subscriberReported) {
                        AppGlobals.subscriberReported = true
                        activity.lifecycleScope.launch(block = MainActivityTask(2))
                    }
                    activity.syncViewModel.sync()
                    activity.updateUserInfo()
                    activity.checkNotice()
                }
            }
            1 -> {
                val skipNext = flag as Ref.BooleanRef
                val page = target as AccountPage
                // A true flag absorbs exactly one call and resets to false, so the page refreshes
                // again from the call after that.
                if (!skipNext.element) {
                    page.viewModel.refresh()
                } else {
                    skipNext.element = false
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val output = target as MediatorLiveData<Any?>
                val firstTime = flag as Ref.BooleanRef
                val previous = output.value
                // Forward only values that differ from the current one
                if (firstTime.element || previous == null && p1 != null || previous != null && previous != p1) {
                    firstTime.element = false
                    output.value = p1
                }
            }
            else -> {
                val handler = target as Handler
                val block = flag as Runnable
                // Cancels any pending posts of this runnable on the handler.
                handler.removeCallbacks(block)
            }
        }
    }
}
