/*
 * Handles taps for many screens and popups through one listener type, picking the action by the
 * kind fixed at construction and casting target to the type that kind expects. The only shared
 * state is lastClickTime, so one instance debounces only the clicks it receives. An accepted click
 * stores its time first and then acts, so a later fast click is still ignored if the action
 * throws. Actions range from closing a screen or popup to submitting forms, starting requests,
 * changing the language and forwarding to a wrapped listener.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.collect.ChannelLoader
import app.collect.ChannelLoader2
import app.collect.CollectFragment
import app.collect.ComicIdSelector
import com.lxj.xpopup.core.PopupInfo
import app.dispatch.SwitchRunnable
import app.reader.ChapterListPopup
import com.petterp.floatingx.FloatingX
import app.popup.NoticePopup
import app.overlay.OverlayController
import app.overlay.OverlayPanel
import popupbase.BaseAdPopup
import app.popup.ExitRetentionPopup
import app.popup.GoldRewardPopup
import app.popup.GoldTipPopup
import app.comic.AppDataStores as ResourceUtils
import app.tasks.PopupTask
import session.UserSession
import app.actions.ActionContinuation
import app.toast.ToastUtils
import com.drake.brv.utils.bindingAdapter
import app.collect.CollectRequest
import base.ui.launchRequest
import com.hjq.shape.layout.ShapeRecyclerView
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.launch
import mine.drawer.MineDrawerFragment

public class DebouncedClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes. Example: a click at t=1000 is accepted, one
     * at 1400 is ignored (400 is not over 500) and leaves the stored time at 1000, and one at 1501
     * is accepted; a gap of exactly 500 is ignored because the check is strict.
     */
    var lastClickTime: Long = 0

    /**
     * Builds a kind-7 listener whose target is the popup, so a click configures and shows that
     * popup.
     */
    constructor(activity: AccountDeleteActivity, popup: BaseAdPopup) : this(popup, 7)

    // Every branch ignores clicks that come within 500 ms of the last accepted one.
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as FeedbackActivity
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // Content shorter than 10 characters is rejected with a toast: 9 characters
                    // fail, 10 pass.
                    val tooShort = activity.binding.searchEdit.text.toString().length < 10
                    if (tooShort) {
                        ToastUtils.show(ResourceUtils.getString(2131951792))

                    } else {
                        // The email is only checked for being non-empty; its format is not checked
                        // here.
                        val emailLength = activity.binding.searchInput.text.toString().length
                        if (emailLength == 0) {
                            ToastUtils.show(ResourceUtils.getString(2131951724))

                        } else {
                            val viewModel = activity.viewModel
                            val content = activity.binding.searchEdit.text.toString()
                            val email = activity.binding.searchInput.text.toString()
                            viewModel.submitFeedback(content, email)
                            // The submit-click event is logged on every accepted click where both
                            // checks passed.
                            AdvertiseEventManager.optionPageClick(
                                activity,
                                mapOf("submitSuccess" to "")
                            )

                        }
                    }
                }
            }

            1 -> {
                val activity = target as ChapterListActivity
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    activity.finish()
                }
            }

            2 -> {
                val activity = target as RenraNixComicDetailActivity
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    activity.finish()
                }
            }

            3 -> {
                val fragment = target as MineDrawerFragment
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    val context: Context = fragment.requireContext()
                    AdvertiseEventManager.minePageClick(
                        context,
                        mapOf("vipClick" to "clickSuccess")
                    )
                    // The Intent uses fragment.context, while the event above uses requireContext;
                    // the extra from=minePage goes with the VIP screen launch.
                    val intent = Intent(fragment.context, VipActivity::class.java)
                    intent.putExtra("from", "minePage")
                    fragment.startActivity(intent)
                }
            }

            4 -> {
                val fragment = target as CollectFragment
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    val adapter = fragment.collectAdapter
                    // Each checked model is mapped through ComicIdSelector and the results are
                    // joined with commas, so three checked items give one string of three ids;
                    // with none checked, no request starts.
                    val selected = adapter.getCheckedModels<Any>()
                    if (!selected.isEmpty()) {
                        val ids = selected.map(ComicIdSelector).joinToString(",")
                        val viewModel = fragment.viewModel
                        // CollectRequest carries the joined ids with kind 3; the ChannelLoader and
                        // ChannelLoader2 instances are passed as the second argument, onError and
                        // onComplete.
                        viewModel.launchRequest(
                            CollectRequest(viewModel, ids, 3),
                            ChannelLoader(viewModel, null, 0),
                            onError = ChannelLoader2(viewModel, null, 0),
                            onComplete = ChannelLoader(viewModel, null, 1)
                        )
                    }
                }
            }

            5 -> {
                val popup = target as NoticePopup
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // The popup is dismissed through dismissWith, handed a SwitchRunnable of kind
                    // 23.
                    popup.dismissWith(SwitchRunnable(popup, 23))
                }
            }

            6 -> {
                val activity = target as AccountDeleteActivity
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    activity.finish()
                }
            }

            7 -> {
                val popup = target as BaseAdPopup
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // A new PopupInfo is built on each accepted click and replaces the popup's
                    // existing one before show.
                    val config = PopupInfo()
                    config.isDismissOnBackPressed = true
                    config.isDismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.offsetX = 0
                    config.popupAnimation = null
                    config.hasShadowBg = true
                    config.hasBlurBg = true
                    // Max width and height are set to 0 and the animation to null.
                    config.maxWidth = 0
                    config.maxHeight = 0
                    config.enableDrag = true
                    config.isMoveUpToKeyboard = true
                    popup.popupInfo = config
                    popup.show()
                }
            }

            8 -> {
                val activity = target as SwitchLanguageActivity
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    val recyclerView: ShapeRecyclerView = activity.binding.rvSwitchLanguage
                    // At least one language row must be checked; with none, get(0) throws. Only
                    // the first checked row is read.
                    val selected = recyclerView.bindingAdapter.getCheckedModels<Any>().get(0) as SwitchLanguage
                    // Example: the English label maps to en; a label not listed keeps the current
                    // UserSession.language.
                    val languageCode = when (selected.language) {
                        "简体中文" -> "zh-CN"
                        "English" -> "en"
                        "Bahasa Indonesia" -> "in"
                        else -> UserSession.language
                    }
                    // The new code is stored before the coroutine starts, so the continuation runs
                    // after the session already holds it.
                    UserSession.language = languageCode
                    // The continuation gets the code, the activity and kind 12, and runs in the
                    // activity's lifecycle scope.
                    activity.lifecycleScope.launch(block = ActionContinuation(
                        languageCode,
                        activity,
                        null,
                        12
                    ))
                }
            }

            9 -> {
                val popup = target as ExitRetentionPopup
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    val activity: Activity = popup.activity
                    // The quit click is logged before the dismissal starts.
                    AdvertiseEventManager.pageClick(
                        activity,
                        mapOf("retainPageClick" to "quitClick")
                    )
                    // Dismissal goes through dismissWith with a PopupTask of kind 6.
                    popup.dismissWith(PopupTask(popup, 6))
                }
            }

            10 -> {
                val popup = target as GoldRewardPopup
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // Kinds 10 and 11 differ only in the popup type cast; both call closePopup.
                    popup.closePopup()
                }
            }

            11 -> {
                val popup = target as GoldTipPopup
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    popup.closePopup()
                }
            }

            12 -> {
                val controller = target as OverlayController
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    controller.close()
                }
            }

            13 -> {
                val panel = target as OverlayPanel
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    panel.close()
                }
            }

            // Kinds 14 and 15 never read target, so any value may be passed for them.
            14 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // The floating view is looked up by its tag through FloatingX.control and then
                    // cancelled.
                    val floatView = FloatingX.control("GalvoRaFloatView")
                    floatView.cancel()
                }
            }

            15 -> {
                // The dismissal goes through the float's tag.
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    val floatView = FloatingX.control("SubscriptionFloatView")
                    floatView.cancel()
                }
            }

            // The chapter list's VIP tip (kind 18) opens the VIP page through the reader's see-more
            // action.
            18 -> {
                val popup = target as ChapterListPopup
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // If seeMoreListener is null, an accepted click does nothing beyond storing
                    // its time.
                    popup.seeMoreListener?.invoke()
                }
            }

            else -> {
                // Kinds 16 and 17, those above 18 and any negative kind land here; target must
                // then be a View.OnClickListener.
                val listener = target as View.OnClickListener
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // The wrapped listener gets the same view, and a fast double tap reaches it
                    // only once.
                    listener.onClick(v)
                }
            }
        }
    }
}
