/*
 * Maps an integer mode to one reader-screen action, so one function object can stand in for many
 * callbacks that each need the activity. Each call to invoke reads and writes state held on the
 * ReadActivity and its view models, so the result depends on what the activity holds at that
 * moment. Mode 0 builds a PrefetchManager tied to the activity's lifecycle scope and returns it.
 * Every other mode returns Unit after acting, for example by opening a popup, starting another
 * screen, switching chapters or asking a view model to load or change data. Any mode outside 0 to
 * 15 finishes the activity.
 */
package app.reader

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.welbeno.common.const_.Const
import com.lxj.xpopup.enums.PopupPosition
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.IssueBean
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.lxj.xpopup.core.PopupInfo
import session.UserSession
import app.popup.IssueEditPopup
import app.popup.IssueTagUi

/**
 * The mode is fixed at construction, so one instance always runs the same branch each time it is
 * invoked.
 */
class ReadPageAction(val activity: ReadActivity, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        val activity = activity
        when (mode) {
            0 -> {
                return PrefetchManager(activity, activity.lifecycleScope)
            }
            1 -> {
                // Popup settings: it closes on back press or an outside touch, has a shadowed
                // background and no offset, and its position is left null.
                val config = PopupInfo()
                config.isDismissOnBackPressed = true
                config.isDismissOnTouchOutside = true
                config.autoDismiss = true
                config.offsetX = 0
                config.popupPosition = null
                config.hasShadowBg = true
                config.offsetY = 0
                config.isLightStatusBar = 0
                val popup = IssueEditPopup(activity)
                popup.issueTags = ArrayList()
                // Tags come from the question list of the view model's current issue data; if
                // there is no value or no question list, the popup gets an empty list.
                val bean: IssueBean? = activity.readChapterViewModel.issueData.value
                val question = bean?.question
                // Ids of the tags that are currently selected in the popup
                val selectedIds = popup.issueTags.orEmpty().filter { it.selected }.map { it.raw.id }.toSet()
                // Each question entry is wrapped in an IssueTagUi whose selected flag is whether
                // its id appears in selectedIds.
                popup.issueTags = question?.map { IssueTagUi(it, selectedIds.contains(it.id)) }?.toMutableList()
                    ?: ArrayList()
                if (popup.isShow) {
                    popup.refreshTags()
                    popup.refreshChips()
                }
                // Submission is handed to a ReadActivityBiCallback built with the activity and
                // mode 2.
                popup.onSubmit = ReadActivityBiCallback(activity, 2)
                popup.popupInfo = config
                popup.show()
            }
            2 -> {
                val manager = AdvertiseEventManager
                val str = activity.comicId
                val s7 = str ?: ""
                // A missing comic id is reported as an empty string, so the event map never holds
                // null.
                manager.comicFoldClick(activity, mapOf("chapterClick" to s7))
                val intent = Intent(activity, VipActivity::class.java)
                intent.putExtra("from", "chapterClick")
                activity.startActivity(intent)
            }
            3 -> {
                if (Const.IS_DEBUG) {
                    Log.d("Evrimex_Comic", "************ onTop ")
                }
                val chapter = activity.pendingChapter
                // A chapter that was requested but has not finished loading comes first. If the
                // activity is not ready and a pending chapter exists for which ReadActivity.Q is
                // false, it becomes current and goes to ReadActivity.G. Otherwise the previous
                // chapter is used under the same Q check.
                if (!activity.isChapterReady && chapter != null && !ReadActivity.Q(
                        chapter
                    )
                ) {
                    activity.currentChapter = activity.pendingChapter
                    ReadActivity.G(activity, chapter)
                } else {
                    val chapter2 = activity.getPreviousChapter()
                    if (chapter2 != null && !ReadActivity.Q(
                            chapter2
                        )
                    ) {
                        activity.currentChapter = chapter2
                        ReadActivity.G(activity, chapter2)
                    }
                }
            }
            4 -> {
                if (Const.IS_DEBUG) {
                    Log.d("Evrimex_Comic", "************ onBottom ")
                }
                val chapter3 = activity.pendingChapter
                // Same pending-chapter rule as mode 3, but the fallback is the next chapter in the
                // list.
                if (!activity.isChapterReady && chapter3 != null && !ReadActivity.Q(
                        chapter3
                    )
                ) {
                    activity.currentChapter = activity.pendingChapter
                    ReadActivity.G(activity, chapter3)
                } else {
                    var chapter4: Chapter? = null
                    val chapterList = activity.chapterList
                    if (chapterList != null) {
                        val index = activity.getCurrentChapterIndex()
                        // The upper bound is lastIndex, not size, so index + 1 always stays in
                        // range. With five chapters (lastIndex 4), index 3 yields the chapter at
                        // 4, while index 4 yields nothing. An index of -1 also yields nothing.
                        if (index >= 0 && index < chapterList.lastIndex) {
                            chapter4 = chapterList[index + 1]
                        }
                    }
                    if (chapter4 != null && !ReadActivity.Q(chapter4)) {
                        activity.currentChapter = chapter4
                        ReadActivity.G(activity, chapter4)
                    }
                }
            }
            5 -> {
                AdvertiseEventManager.pageClick(activity, mapOf("adUnlockPopupClick" to "close"))
            }
            6 -> {
                val intent3 = Intent(activity, VipActivity::class.java)
                intent3.putExtra(
                    "from", "adUnlockPopup"
                )
                intent3.putExtra(
                    "enter_vip_from",
                    "ad"
                )
                intent3.putExtra(
                    "comic_id",
                    activity.comicId
                )
                activity.startActivity(intent3)
                // The click event is sent after the VIP screen is started; the comic id extra is
                // put even when it is null.
                AdvertiseEventManager.pageClick(activity, mapOf("adUnlockPopupClick" to "vip"))
            }
            7 -> {
                // A reward ad is requested only when the activity holds none, and only in that
                // case is the scene tagged as the read page.
                if (activity.rewardAd == null) {
                    activity.advertiseViewModel.loadRewardAd(false)
                    activity.adScene = "readPage"
                }
            }
            8 -> {
                // Clearing chapterDetail first means ReadActivity.applyChapterState runs with no
                // chapter detail set.
                activity.chapterDetail = null
                ReadActivity.applyChapterState(activity)
            }
            9 -> {
                val user = UserSession.user
                if (user != null) {
                    activity.loadingDialog.show()
                    // autoBuy works as a toggle: a stored 1 sends "0", and any other value sends
                    // "1". The loading dialog is shown before the request, and the event below is
                    // logged even when there is no user.
                    if (user.autoBuy == 1) {
                        activity.readChapterViewModel.updateAutoBuy("0")
                    } else {
                        activity.readChapterViewModel.updateAutoBuy("1")
                    }
                }
                AdvertiseEventManager.readPageVipClick(activity, mapOf("autoUnlock" to "clickAutoBuy"))
            }
            10 -> {
                // With no user the login dialog opens. The user is read again below, so nothing is
                // bought unless a user exists by then, and the click event is still logged either
                // way.
                if (UserSession.user == null) {
                    activity.loginDialog.show()
                }
                val user2 = UserSession.user
                if (user2 != null) {
                    val chapter5 = activity.currentChapter
                    if (chapter5 != null) {
                        if (chapter5.isAheadChapter == 1) {
                            AdvertiseEventManager.pageClick(activity, mapOf("readAheadPageClick" to "coin"))
                        }

                        // Not enough coins: open the gold page instead of buying the chapter
                        if (user2.score < chapter5.price) {
                            // A score of 30 against a price of 50 lands here, while a score of
                            // exactly 50 goes to the unlock call below.
                            val intent4 = Intent(activity, GoldActivity::class.java)
                            intent4.putExtra(
                                "from",
                                "read"
                            )
                            intent4.putExtra(
                                "comic_id",
                                activity.comicId ?: ""
                            )
                            // The entry source is forwarded only for the two update-page values;
                            // any other source leaves enter_gold_from unset.
                            if (activity.enterFrom == "updatePage"
                                || activity.enterFrom == "updatePageGuess"
                            ) {
                                intent4.putExtra(
                                    "enter_gold_from",
                                    activity.enterFrom
                                )
                            }
                            activity.startActivity(intent4)
                        } else {
                            // Both ids are sent as strings built with toString.
                            activity.readChapterViewModel.unlockChapter(chapter5.work_id.toString(), chapter5.chapter_id.toString())
                        }
                    }
                }
                AdvertiseEventManager.readPageVipClick(activity, mapOf("coin" to "clickCoinUnlock"))
            }
            11 -> {
                // Unlike mode 4, the next chapter goes straight to ReadActivity.F with no
                // pending-chapter branch and no Q check; the same lastIndex bound applies.
                var chapter6: Chapter? = null
                val chapterList2 = activity.chapterList
                if (chapterList2 != null) {
                    val index2 = activity.getCurrentChapterIndex()
                    if (index2 >= 0 && index2 < chapterList2.lastIndex) {
                        chapter6 = chapterList2[index2 + 1]
                    }
                }
                chapter6?.let { ReadActivity.F(activity, it) }
            }
            12 -> {
                // Previous-chapter counterpart of mode 11; nothing happens when getPreviousChapter
                // returns null.
                activity.getPreviousChapter()?.let { ReadActivity.F(activity, it) }
            }
            13 -> {
                // The catalog event is logged first, so it is sent even when chapterListPopup is
                // null and nothing opens.
                AdvertiseEventManager.readPageClick(activity, mapOf("details" to "clickCatalog"))
                val config = PopupInfo()
                config.isDismissOnBackPressed = true
                config.isDismissOnTouchOutside = true
                config.autoDismiss = true
                config.offsetX = 0
                config.hasShadowBg = true
                config.offsetY = 0
                config.isLightStatusBar = 0
                // Unlike the popup in mode 1, this one is anchored to the left side.
                config.popupPosition = PopupPosition.Left

                val drawer = activity.chapterListPopup
                drawer?.popupInfo = config
                drawer?.show()
            }
            14 -> {
                val comic = activity.comic
                if (comic != null) {
                    // An isFollow of 0 triggers a follow; any other value unfollows. With no comic
                    // loaded, neither call nor event happens.
                    if (comic.isFollow == 0) {
                        val manager4 = AdvertiseEventManager
                        val str4 = activity.comicId
                        val s5 = str4 ?: ""
                        manager4.readPageClick(activity, mapOf("collect" to s5))
                        activity.readChapterViewModel.followComic(comic.id)
                    } else {
                        AdvertiseEventManager.readPageClick(activity, mapOf("collectCancel" to "clickCancelCollect"))
                        activity.readChapterViewModel.unfollowComic(comic.id)
                    }
                }
            }
            15 -> {
                val viewModel = activity.readChapterViewModel
                val str5 = activity.comicId
                val s7 = str5 ?: ""
                // A null comic id is sent as an empty string.
                viewModel.loadComicInfo(s7)
            }
            else -> {
                // Any unmatched mode, negative or above 15, closes the reader.
                activity.finish()
            }
        }
        // Only mode 0 returns early; every other branch falls through to Unit.
        return Unit
    }
}
