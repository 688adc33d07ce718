/*
 * Routes clicks from many screens through one listener, where kind fixes both the type target is
 * cast to and the action taken, so a kind paired with the wrong target fails with a
 * ClassCastException at click time. Most kinds finish an activity or dismiss a dialog. Others
 * change media player track selection, open the player's settings menus, toggle collection or
 * selection modes, launch VipActivity with extras, animate a switch, or edit a text field. Any
 * kind not matched explicitly, including anything above 28, is treated as the exit retention
 * popup.
 */
package app.comic.ui

import android.animation.PropertyValuesHolder
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.auth.AuthDialog
import org.greenrobot.eventbus.EventBus
import app.collect.CollectFragment
import app.contract.ContractDialog
import app.endicon.ClearTextDelegate
import app.endicon.DropdownDelegate
import app.endicon.PasswordToggleDelegate
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import app.playerui.ControlsLayout
import app.playerui.ControlsView
import app.playerui.SettingHolder
import app.playerui.TrackAdapter
import app.popup.CashierDeskPopup
import app.popup.ExitRetentionPopup
import app.reader.ChapterListPopup
import app.recordtab.HistoryCollectFragment
import com.drake.brv.utils.addModels
import app.comic.AppDataStores
import app.tasks.PopupTask
import app.ui.binding.TabPagerBinding
import androidx.fragment.app.Fragment as VideoFragment // the welfare video page (not in the tree): any fragment
import base.ui.BaseEvent
import com.welbeno.common.utils.BaseExtension
import com.google.android.material.datepicker.k
import com.dratedor.pay.livpay.LivPayWebActivity
import com.synovo.pay.payermax.PayerMaxWebActivity
import com.synovo.pay.sitobank.SitoBankWebActivity
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.about.AboutActivity
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import com.dratedor.oversea.comic.view.custom.CustomSwitchView

/** Click listener shared by many screens; [kind] selects what [target] is and what a click does. */
class ClickHandler(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AboutActivity).finish()
            1 -> {
                val surface = target as ControlsView
                // Flips the current fullscreen state, so repeated clicks alternate between
                // fullscreen and normal.
                surface.setFullscreen(!surface.isFullscreen)
            }
            2 -> {
                val controls = (target as TrackAdapter).controls
                val player = controls.player
                // Does nothing when there is no player or it doesn't offer command 29, so the
                // settings window stays open in that case.
                if (player != null && (player as Player).isCommandAvailable(29)) {
                    val parameters = (controls.player as Player).getTrackSelectionParameters()
                    val currentPlayer = controls.player
                    val builder = (parameters as TrackSelectionParameters).buildUpon()
                    // Drops every override for track type 1 and re-enables that type, handing the
                    // choice back to the player's automatic selection, then writes the rebuilt
                    // parameters back.
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    val updated = builder.build()
                    (currentPlayer as Player).setTrackSelectionParameters(updated)
                    val settingsAdapter = controls.settingsAdapter
                    val string = controls.resources.getString(2131952095)
                    // Updates the second settings row's subtext to the resource string so the menu
                    // reflects the reset before the window closes.
                    settingsAdapter.subtexts[1] = string
                    controls.settingsWindow.dismiss()
                }
            }
            3 -> {
                val holder = target as SettingHolder
                val ld = holder.controls
                val pos = holder.bindingAdapterPosition
                val itemTransform = ld.settingsButton
                // The row's adapter position picks the submenu: 0 opens the speed list and 1 the
                // audio list, both anchored to the settings button, and any other row only closes
                // the window.
                if (pos == 0) {
                    ld.showSettingsWindow(ld.speedAdapter, itemTransform)
                } else if (pos == 1) {
                    ld.showSettingsWindow(ld.audioAdapter, itemTransform)
                } else {
                    ld.settingsWindow.dismiss()
                }
            }
            4 -> {
                val controls = (target as TrackAdapter).controls
                val player = controls.player
                if (player != null && (player as Player).isCommandAvailable(29)) {
                    val parameters = (controls.player as Player).getTrackSelectionParameters()
                    val currentPlayer = controls.player
                    val builder = (parameters as TrackSelectionParameters).buildUpon()
                    // Clears overrides for track type 3, removes any preferred language and role
                    // flags, and ignores every text selection flag except the forced one, so only
                    // forced text tracks remain eligible for automatic selection.
                    builder.clearOverridesOfType(3)
                    builder.setPreferredTextLanguage(null)
                    builder.setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
                    builder.setPreferredTextRoleFlags(0)
                    val updated = builder.build()
                    (currentPlayer as Player).setTrackSelectionParameters(updated)
                    controls.settingsWindow.dismiss()
                }
            }
            5 -> {
                val surface = target as ControlsLayout
                // The hide timer restarts on every click, including ids matched by neither branch
                // below.
                surface.restartHideTimer()
                when (view.id) {
                    2131362139 ->
                        surface.showAnimator.start()
                    2131362138 ->
                        surface.hideAnimator.start()
                }
            }
            6 -> (target as FeedbackActivity).finish()
            7 -> (target as AuthDialog).cancel()
            8 -> (target as ContractDialog).handleClick()
            9 -> {
                val fragment = target as HistoryCollectFragment
                // Flips the mode first, so the title and the posted event both carry the new
                // value.
                fragment.isCollecting = !fragment.isCollecting
                // The non-null assertion throws if the fragment's binding has already been
                // released.
                val binding = fragment.binding!!
                (binding as TabPagerBinding).titleText.setText(
                    AppDataStores.getAppString(
                        if (fragment.isCollecting) {
                            2131951758
                        } else {
                            2131951756
                        },
                    ),
                )
                val mode = fragment.mode
                // The page mode's ordinal chooses the event code, 1024 for ordinal 0 and 1026 for
                // ordinal 1, each carrying the new isCollecting flag; any later ordinal throws.
                when (mode.ordinal) {
                    0 ->
                        EventBus
                            .getDefault()
                            .post(
                                BaseEvent(
                                    1024,
                                    fragment.isCollecting,
                                ),
                            )
                    1 ->
                        EventBus
                            .getDefault()
                            .post(
                                BaseEvent(
                                    1026,
                                    fragment.isCollecting,
                                ),
                            )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            10 -> {
                val fragment = target as CollectFragment
                // The flag and the adapter's check marks are changed together so they stay in
                // step: a click when all are selected unchecks every item, otherwise it checks
                // every item.
                if (fragment.allSelected) {
                    fragment.allSelected = false
                    fragment.collectAdapter.checkedAll(false)
                } else {
                    fragment.allSelected = true
                    fragment.collectAdapter.checkedAll(true)
                }
            }
            11 -> {
                val fragment = target as VideoFragment
                // The target can be any fragment; its context starts VipActivity with no extras.
                val vipLauncher = Intent(fragment.requireContext(), VipActivity::class.java)
                fragment.startActivity(vipLauncher)
            }
            12 -> {
                (target as k).o()
            }
            13 -> (target as SeeMoreActivity).finish()
            14 -> (target as LivPayWebActivity).finish()
            15 -> (target as PayerMaxWebActivity).finish()
            16 -> (target as SitoBankWebActivity).finish()
            17 -> (target as RankingActivity).finish()
            18 -> {
                val popup = target as ChapterListPopup
                // Resolves the popup's context to a FragmentActivity; when none is found the click
                // does nothing.
                val activity = with(BaseExtension) { popup.context.getFragmentActivity() }
                activity?.let {
                    val launcher = Intent(it, VipActivity::class.java)
                    launcher.putExtra("from", "readTip")
                    launcher.putExtra("enter_vip_from", "read")
                    // The comic id extra is null when the popup has no comic.
                    launcher.putExtra("comic_id", popup.comic?.id)
                    it.startActivity(launcher)
                }
            }
            19 -> (target as GalvoRaActivity).finish()
            20 -> (target as SettingActivity).finish()
            21 -> (target as TaskCenterActivity).finish()
            22 -> {
                val vip = target as VipActivity
                // With no coupon loaded the click asks the view model to load one and the screen
                // stays open; only once a coupon exists does the click finish the activity.
                if (vip.coupon == null) {
                    vip.vipViewModel.loadCoupon()
                } else {
                    vip.finish()
                }
            }
            23 -> (target as WebViewActivity).finish()
            24 -> {
                val surface = target as CustomSwitchView
                // Clicks during a running animation are ignored, so one toggle always completes
                // before the next.
                if (surface.animating) return
                // Checked is flipped before the animation values are built, so the conditions
                // below read the new state: turning on moves from the off centre to the on centre
                // with progress 0 to 1, turning off runs the reverse.
                surface.setChecked(!surface.checked)
                val animator = surface.animator
                // Cancelling first stops a running animation before its values are replaced and it
                // is restarted.
                animator?.cancel()
                animator?.setValues(
                    PropertyValuesHolder.ofFloat(
                        "values",
                        if (surface.checked) surface.offCenterX else surface.onCenterX,
                        if (surface.checked) surface.onCenterX else surface.offCenterX,
                    ),
                    PropertyValuesHolder.ofFloat(
                        "progress",
                        if (surface.checked) 0f else 1f,
                        if (surface.checked) 1f else 0f,
                    ),
                )
                animator?.start()
            }
            25 -> {
                val surface = target as ClearTextDelegate
                val inputView = surface.editText
                // Without an attached edit text the click does nothing and the icon is not
                // refreshed.
                if (inputView != null) {
                    val text = inputView.text
                    if (text != null) {
                        text.clear()
                    }
                    surface.refreshIcon()
                }
            }
            26 -> (target as DropdownDelegate).toggleDropdown()
            27 -> {
                val surface = target as PasswordToggleDelegate
                val inputView = surface.editText
                if (inputView != null) {
                    // The caret position is read before the transformation is swapped and put back
                    // afterwards, so toggling masking leaves the caret where it was.
                    val selectionEnd = inputView.selectionEnd
                    val editText = surface.editText
                    // Text is masked now exactly when the password transformation is set; in that
                    // case masking is removed, otherwise it is applied.
                    if (editText != null &&
                        editText.transformationMethod is PasswordTransformationMethod
                    ) {
                        surface.editText.transformationMethod = null
                    } else {
                        surface.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    // A negative selection end means there is no selection to restore.
                    if (selectionEnd >= 0) {
                        surface.editText.setSelection(selectionEnd)
                    }
                    surface.refreshIcon()
                }
            }
            28 -> {
                val popup = target as CashierDeskPopup
                // Appends the remaining cashier items to the list and changes the expand button's
                // visibility, leaving the full list in place.
                popup.binding.rvCashierDesk.addModels(popup.moreDeskItems)
                popup.binding.expandButton.visibility = 8
            }
            else -> {
                val popup = target as ExitRetentionPopup
                val manager = AdvertiseEventManager
                // The click is reported to AdvertiseEventManager with the retention page key
                // before the popup is dismissed.
                manager.pageClick(
                    popup.activity,
                    mapOf("retainPageClick" to "readComicClick"),
                )
                // The popup is dismissed through dismissWith, which is given a PopupTask built for
                // this popup with kind 11.
                popup.dismissWith(
                    PopupTask(popup, 11),
                )
            }
        }
    }
}
