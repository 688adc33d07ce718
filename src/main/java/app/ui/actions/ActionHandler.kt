/*
 * Routes a value collected from a flow to one of four screens, chosen by the kind fixed at
 * construction: the feedback form, the comic detail page after a chapter unlock, account deletion,
 * and the VIP page. Each branch casts both the target activity and the value to the types it
 * expects, so a kind that does not match the activity, or a value of another type, throws a
 * ClassCastException inside emit. Branches with a Boolean react only to true, except the VIP
 * branch, which reacts to any Boolean.
 */
package app.ui.actions

import app.gaid.DeviceInfo
import app.comic.AppDataStores
import app.toast.ToastUtils
import base.ui.BaseBindingActivity
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.flow.FlowCollector

// Handles values emitted to the activity; kind selects which activity and reaction apply.
public class ActionHandler(val target: BaseBindingActivity<*>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FeedbackActivity
                val success = value as Boolean
                if (success) {
                    ToastUtils.show(AppDataStores.getAppString(2131951917))
                    // Both inputs are cleared only after a true result, so the form is empty for
                    // the next entry; on false nothing changes and no toast is shown.
                    activity.binding.searchEdit.setText("")
                    activity.binding.searchInput.setText("")
                }
                return Unit
            }

            1 -> {
                val activity = target as RenraNixComicDetailActivity
                val payload = value as Map<*, *>
                val unlocked = payload["result"] as Boolean
                val payViewModel = activity.payViewModel
                // The payload map must hold Strings under comicId and chapterId, or the casts
                // throw; the wallet is reloaded first, then the reader opens at that chapter.
                payViewModel.loadWallet()
                val comicId = payload["comicId"] as String
                val chapterId = payload["chapterId"] as String
                activity.openReader(comicId, chapterId)
                // The page-show event carries the comic id under FreePageUnlock.
                AdvertiseEventManager.pageShow(
                    activity,
                    mapOf("FreePageUnlock" to comicId)
                )
                return Unit
            }

            2 -> {
                val activity = target as AccountDeleteActivity
                val deleted = value as Boolean
                if (deleted) {
                    ToastUtils.show(AppDataStores.getAppString(2131951691))
                    // The user is reset and synced before the activity finishes, and only when
                    // deletion reported true.
                    DeviceInfo.resetUserAndSync()
                    activity.finish()
                }
                return Unit
            }

            else -> {
                val activity = target as VipActivity
                val refreshed = value as Boolean
                // The pull-to-refresh indicator stops whatever Boolean arrived, so a failed
                // refresh also ends the animation.
                activity.binding.refreshLayout.finishRefresh()
                return Unit
            }
        }
    }
}
