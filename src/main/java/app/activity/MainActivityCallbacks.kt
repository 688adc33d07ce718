/*
 * Holds the observer callbacks for MainActivity, one per kind, each casting its argument to the
 * type that kind expects. Kinds 0 and 1 report channel attribution, and kind 2 stores the home
 * list. Kinds 3 to 6 show popups for exit retention, a tip, release updates and a next-day gold
 * reward. Kind 7 handles a back press, and any other kind routes a pending deep link. Each popup
 * gets its settings from a PopupInfo before show(), and several branches start mainViewModel or
 * goldViewModel requests and read or write flags kept in AppGlobals.
 */
package app.activity

import android.app.Activity

import androidx.lifecycle.lifecycleScope

import cn.thinkingdata.analytics.TDAnalytics

import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ExitRetention
import com.dratedor.oversea.comic.model.NextDayGold
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.ui.home.MainActivity

import app.ui.binding.MainBinding as ActivityMainBinding

import com.lxj.xpopup.core.PopupInfo

import app.global.AppGlobals

import app.home.HomeFragment

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import app.popup.ExitRetentionPopup
import app.popup.GardaRixGuidePopup as MainTipPopup
import app.popup.GoldRewardPopup as NextDayGoldPopup
import app.popup.ComicReleasePopup as UpdatePopup

import router.Router

import task.MainActivityTask

class MainActivityCallbacks(@JvmField var activity: MainActivity, @JvmField var kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                val properties = JSONObject()
                // If put throws, the properties may be only partly filled, but userSetOnce still
                // runs with whatever was added.
                try {
                    properties.put("se_channel_id", AppGlobals.channelId)
                    properties.put("se_channel_name", AppGlobals.channelName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The channel user property is recorded whether or not enabled is true.
                TDAnalytics.userSetOnce(properties)
                if (enabled) {
                    val config = AppGlobals.config
                    // The channel is reported only when the config is loaded and welfare is 0. A
                    // null config skips the report.
                    if (config != null && config.welfare == 0) {
                        activity.mainViewModel.reportChannel(AppGlobals.channelId, AppGlobals.channelName)
                    }
                }
            }
            1 -> {
                val enabled = p1 as Boolean
                if (enabled) {
                    val config = AppGlobals.config
                    // Kind 1 follows the same rule as kind 0, but with the alternate channel
                    // fields and without the analytics user property.
                    if (config != null && config.welfare == 0) {
                        activity.mainViewModel.reportChannel(AppGlobals.altChannelId, AppGlobals.altChannelName)
                    }
                }
            }
            2 -> {
                val list = p1 as List<*>?
                activity.homeList = list!!
            }
            3 -> {
                val host: Activity = activity
                val retention = p1 as ExitRetention?
                if (retention == null) {
                    host.finish()
                } else {
                    val config = PopupInfo()
                    config.isDismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.popupWidth = 0
                    config.atView = null
                    config.hasShadowBg = true
                    config.hasStatusBar = true
                    config.offsetX = 0
                    config.offsetY = 0
                    config.enableShowAnimation = true
                    config.enableDismissAnimation = true
                    config.isDismissOnBackPressed = false
                    val popup = ExitRetentionPopup(host, retention)
                    popup.popupInfo = config
                    popup.show()
                }
            }
            4 -> {
                val show = p1 as Boolean
                // tipChecked is set even when show is false, so the check counts as done either
                // way.
                activity.tipChecked = true
                if (show) {
                    val config = PopupInfo()
                    config.autoDismiss = true
                    config.popupWidth = 0
                    config.atView = null
                    config.hasShadowBg = true
                    config.hasStatusBar = true
                    config.offsetX = 0
                    config.offsetY = 0
                    config.enableShowAnimation = true
                    config.enableDismissAnimation = true
                    // This tip closes neither on an outside touch nor on a back press.
                    config.isDismissOnTouchOutside = false
                    config.isDismissOnBackPressed = false
                    val popup = MainTipPopup(activity)
                    popup.popupInfo = config
                    popup.show()
                }
            }
            5 -> {
                val version = p1 as ReleaseVersion
                // A type of 0 shows nothing. Any other type shows the release list, passed as a
                // mutable copy.
                if (version.type != 0) {
                    val config = PopupInfo()
                    config.isDismissOnBackPressed = true
                    config.isDismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.popupWidth = 0
                    config.atView = null
                    config.hasShadowBg = true
                    config.hasStatusBar = true
                    config.offsetX = 0
                    config.offsetY = 0
                    config.enableShowAnimation = true
                    config.enableDismissAnimation = true
                    val popup = UpdatePopup(activity)
                    popup.setComics(version.list.toMutableList())
                    popup.popupInfo = config
                    popup.show()
                }
            }
            6 -> {
                val gold = p1 as NextDayGold?
                if (gold != null) {
                    val config = PopupInfo()
                    config.isDismissOnBackPressed = true
                    config.isDismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.popupWidth = 0
                    config.atView = null
                    config.hasShadowBg = true
                    config.hasStatusBar = true
                    config.offsetX = 0
                    config.offsetY = 0
                    config.enableShowAnimation = true
                    // Unlike the other popups here, this one closes without a dismiss animation.
                    config.enableDismissAnimation = false
                    val popup = NextDayGoldPopup(activity)
                    popup.setReward(gold.gold)
                    popup.popupInfo = config
                    popup.show()
                    // Once the reward is shown, the gold state is cleared and the gold data is
                    // fetched again.
                    activity.updateGoldState(false)
                    activity.goldViewModel.refresh()
                }
            }
            7 -> {
                // Back press: switch tabs unless the visible tab fragment is HomeFragment
                val current = activity.supportFragmentManager.fragments.firstOrNull {
                    it.isVisible && activity.fragments.values.contains(it)
                }
                val homeFragment = activity.supportFragmentManager.fragments.firstOrNull {
                    it.javaClass == HomeFragment::class.java
                }
                // If no tab is visible and no HomeFragment exists, both values are null, so the
                // else branch runs.
                if (current != homeFragment) {
                    (activity.binding as ActivityMainBinding).bottomNav.selectedItemId = R.id.nav_home
                } else {
                    val user = AppGlobals.user
                    // The next-day gold tip appears only for users with popupType 1 who have not
                    // seen it yet. Otherwise the ids in AppGlobals.idList are sent comma-joined,
                    // so a list of 3 and 7 becomes "3,7".
                    if (user != null && user.popupType == 1 && !AppGlobals.nextDayGoldTipShown) {
                        activity.nextDayGoldTipDialog.show()
                        activity.updateGoldState(true)
                        val viewModel = activity.mainViewModel
                        viewModel.launch(
                            block = NextDayGoldTask(),
                            onSuccess = NextDayGoldResult(1),
                            showLoading = false
                        )
                    } else {
                        val viewModel = activity.mainViewModel
                        val idList = AppGlobals.idList.joinToString(",")
                        viewModel.launch(
                            block = IdListTask(viewModel, idList, null, 0),
                            onSuccess = MainResult(viewModel, null, 0),
                            onFailure = MainFailure(viewModel, null, 0),
                            onComplete = MainFinish(viewModel, null, 0),
                            showLoading = false
                        )
                    }
                }
            }
            else -> {
                val link = p1 as String?
                if (link!!.isNotEmpty()) {
                    Router.openDeepLink(activity, link)
                    AppGlobals.pendingDeepLink.postValue("")
                    activity.lifecycleScope.launch(block = MainActivityTask(1))
                }
            }
        }
    }
}
