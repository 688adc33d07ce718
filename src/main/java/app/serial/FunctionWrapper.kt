/*
 * Dispatches a single-argument callback on an integer kind chosen at construction. Each branch
 * casts target to the screen, view or helper it serves and casts p1 to the value that branch
 * expects, then updates that object. Most branches bind loaded data into screens: update tabs,
 * rankings, settings, account deletion and paywall dialogs. Others store a database handle,
 * forward or handle touch events, extract a regex group, or build an inline image span. A
 * mismatched kind, target or argument type fails with ClassCastException.
 */
package app.serial

import app.deeplink.DeepLinkRetryCoroutine
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.action.ActionCallback
import app.action.ActionRequest
import app.jalrafen.history.AdCoverBinder
import app.comic.pager.ZoomRecyclerView
import app.comic.pay.ComicPayMatch
import kotlin.text.MatchGroup
import kotlin.text.MatchResult
import app.gaid.DeviceInfo
import app.popup.FirstCouponPopup
import app.popup.GoldChapterPayDialog
import app.popup.VipPopup
import recycler.RecyclerViewUtils
import app.comic.AppDataStores as AppStrings
import app.syrinor.SyriNorDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.DatabaseConfiguration
import app.tabs.ListTabStrategy
import app.taskcenter.DebouncedClickListener as TaskCenterClickListener
import app.ui.binding.InputDialogBinding as AccountBinding
import app.ui.binding.RankingBinding
import app.ui.binding.RecyclerBinding
import app.ui.binding.RecyclerRefreshBinding
import app.ui.binding.GalvoRaBinding
import app.ui.binding.SettingBinding
import app.ui.binding.TaskRewardDialogBinding
import app.ui.support.ListPagerAdapter
import app.ui.support.UpdateTabsFragment
import app.update.UpdateFragment
import util.DisplayUtils
import base.ui.EmailDialog as TaskRewardPopup
import coil.load
import com.google.android.material.tabs.TabLayoutMediator
import com.zhpan.bannerview.BaseBannerAdapter
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.UpdateTab
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import kotlinx.coroutines.launch
import span.AlignedImageSpan
import span.Alignment
import ui.rank.RankBannerClickListener
import ui.rank.RankPageListener as RankPageChangeCallback
import ui.rank.RankingFragment
import gardarix.GardaRixFragment

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it works on.
 */
class FunctionWrapper(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The marker is not kept. Kind 17 matches no numbered branch, so such a wrapper always goes to
     * the else branch and calls the callback with null.
     */
    constructor(target: ActionCallback, marker: ActionRequest) : this(target, 17)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return buildString {
                // Element p1 renders as "name: childSerialName". For example, element 0 named id
                // with a descriptor named Int gives "id: Int".
                // Only kotlinx.serialization's generated class descriptor (its toString) makes this kind; the app
                // carries no such descriptor or library, so nothing here reaches it.
                throw UnsupportedOperationException("no kotlinx.serialization descriptor in this app: element $p1 of $target")
            }
            1 -> { val list = p1 as List<UpdateTab>?
                val self = target as UpdateTabsFragment

                // The loading state is shown first and is then replaced by either content or the
                // empty state below.
                self.binding!!.stateLayout.showLoading()
                // On null the refresh animation restarts and the empty state shows. An empty but
                // non-null list still reaches showContent, with no pages.
                if (list != null) {
                    self.binding!!.refreshLayout.finishRefresh()
                    val fragments = ArrayList<Fragment>()

                    list.forEach {
                        val week = it.weekNum
                        // Each tab's week number becomes the page fragment's dayId argument.
                        val bundle = Bundle().apply {
                            putInt("dayId", week)
                        }

                        val fragment = UpdateFragment().apply {
                            arguments = bundle
                        }

                        fragments.add(fragment)
                    }

                    val adapter = ListPagerAdapter(
                        fragments,
                        self.childFragmentManager,
                        self.lifecycle,
                        0
                    )
                    self.binding!!.viewPager2.adapter = adapter
                    // ViewPager2 rejects 0 as an offscreen limit, so an empty list falls back to
                    // 1. Otherwise every page is kept alive, so 7 tabs give a limit of 7.
                    self.binding!!.viewPager2.offscreenPageLimit = if (fragments.isNotEmpty()) fragments.size else 1

                    // ViewPager和TabLayout绑定联动
                    TabLayoutMediator(self.binding!!.magicIndicator, self.binding!!.viewPager2, ListTabStrategy(2, list)).attach()

                    // Jumps without animation to the first tab flagged as today. If no tab is
                    // flagged, the pager stays on page 0.
                    list.firstOrNull {
                        it.isToday
                    }?.let { updateTab ->
                        self.binding!!.viewPager2.setCurrentItem(list.indexOf(updateTab), false)
                    }

                    self.binding!!.stateLayout.showContent()
                } else {
                    self.binding!!.refreshLayout.autoRefreshAnimationOnly()
                    self.binding!!.stateLayout.showEmpty()
                }
            }
            // Keeps the opened database handle on the database object.
            2 -> { val db = p1 as SupportSQLiteDatabase
                (target as SyriNorDatabase).database = db }
            3 -> {
                // Only the argument's type is checked; the configuration itself is not used, and
                // the target's result is returned.
                p1 as DatabaseConfiguration
                return (target as Function0<*>).invoke()
            }
            4 -> { val data = p1 as List<*>?
                val self = target as GardaRixFragment

                (self.binding as RecyclerRefreshBinding).refreshLayout.finishRefresh()

                // Requires a non-null list. An empty list leaves the existing models in place, and
                // the refresh has been finished either way.
                if (data!!.isNotEmpty()) {
                    RecyclerViewUtils.setModels((self.binding as RecyclerRefreshBinding).recyclerView, data)
                }
            }
            // Runs only for a non-empty rank list, setting up the banner and one pager page per
            // rank type.
            5 -> { val list = p1 as List<RankType>?
                (target as RankingActivity).let { activity ->
                    if (list!!.isNotEmpty()) {
                        val bannerSize = list.size
                        // 阅读排行榜的轮播图
                        (activity.binding as RankingBinding).run {
                            // The banner only needs a page count, so it gets one placeholder 0 per
                            // rank type; 3 types give [0, 0, 0].
                            val data = ArrayList<Int>()

                            for (i in 0 until bannerSize) {
                                data.add(0)
                            }
                            banner.setLifecycleRegistry(activity.lifecycle)
                            banner.setAdapter(AdCoverBinder(1) as BaseBannerAdapter<Int>)
                            banner.setIndicatorSlideMode(2)
                            banner.setIndicatorStyle(2)
                            // Indicator sizes are given in dp and converted to pixels: 24 wide, 4
                            // high and 8 apart.
                            banner.setIndicatorSliderWidth(DisplayUtils.dpToPx(24f).toInt())
                            banner.setIndicatorHeight(DisplayUtils.dpToPx(4f).toInt())
                            banner.setIndicatorSliderGap(DisplayUtils.dpToPx(8f).toInt())
                            banner.setOnPageClickListener(RankBannerClickListener(activity))
                            banner.create(data)
                        }

                        // 初始化ViewPager2
                        val items = activity.items

                        // Clearing first keeps a reload from appending new pages after the old
                        // ones.
                        items.clear()

                        // 榜单的图片、图标、标题
                        val thumbs = ArrayList<Any?>()
                        // These three lists grow in step with items, so index i in each belongs to
                        // pager page i. This lets the page-change callback look up the matching
                        // image, icon and title.
                        val icons = ArrayList<Any?>()
                        val titles = ArrayList<String>()

                        list.forEach {
                            val rankId = it.id
                            val title = it.title
                            val bundle = Bundle().apply {
                                putInt("rankId", rankId)
                                putString("title", title)
                            }

                            val fragment = RankingFragment().apply {
                                arguments = bundle
                            }

                            items.add(fragment)

                            thumbs.add(it.image)
                            icons.add(it.icon)
                            titles.add(it.title)
                        }

                        val adapter = ListPagerAdapter(activity, activity.supportFragmentManager, activity.lifecycle, 2)

                        (activity.binding as RankingBinding).pager.adapter = adapter
                        (activity.binding as RankingBinding).pager.offscreenPageLimit = items.size
                        (activity.binding as RankingBinding).pager.registerOnPageChangeCallback(RankPageChangeCallback(activity, thumbs, icons, titles))

                        // On the initial load, swiping is turned off while the scroll hint runs in
                        // the activity's lifecycle scope.
                        if (activity.initialLoad) {
                            (activity.binding as RankingBinding).pager.isUserInputEnabled = false
                            // The scroll hint gives swiping back when it ends.
                            activity.lifecycleScope.launch { DeepLinkRetryCoroutine(activity, 7)(this) }
                        }
                    }
                }
            }
            6 -> { val data = p1 as List<*>?
                val self = target as RankingFragment
                // Works like the refresh screen's branch but has no refresh layout. A null list is
                // not accepted, and an empty one changes nothing.
                if (data!!.isNotEmpty()) {
                    RecyclerViewUtils.setModels((self.binding as RecyclerBinding).recyclerView, data)
                }
            }
            // Feeds the event to the detector and always returns false, whatever the detector made
            // of it.
            7 -> { val event = p1 as MotionEvent?
                val self = target as GestureDetector
                if (event != null) {
                    self.onTouchEvent(event)
                }
                return false
            }
            8 -> { val data = p1 as List<*>?
                val self = target as GalvoRaActivity

                // Models are set even when the list is null or empty.
                RecyclerViewUtils.setModels((self.binding as GalvoRaBinding).rvComicList, data)
            }
            // Fills the settings header from a possibly null user, and name and ID fall back to
            // one string resource. The VIP entry shows only for isVip2To10 users who are not
            // isVip789, while the badge shows for isVip789, so the two never show together. Logout
            // appears only when a user is present.
            9 -> { val user = p1 as User?
                val self = target as SettingActivity

                // 设置用户头像、昵称和ID信息
                (self.binding as SettingBinding).ivSettingAvatar.load(user?.thumb) {
                    placeholder(2131755132)
                    error(2131755132)
                }
                (self.binding as SettingBinding).tvName.text = user?.userName ?: AppStrings.getString(2131951931)
                (self.binding as SettingBinding).tvIdNumber.text = user?.idNumber ?: AppStrings.getString(2131951931)
                (self.binding as SettingBinding).vipEntry.visibility = if (DeviceInfo.isVip2To10() && !DeviceInfo.isVip789()) View.VISIBLE else View.GONE
                (self.binding as SettingBinding).vipBadge.visibility = if (DeviceInfo.isVip789()) View.VISIBLE else View.GONE
                (self.binding as SettingBinding).logoutButton.visibility = if (user != null) View.VISIBLE else View.GONE
            }
            // Works like the settings header, but shows empty text when the user or a field is
            // null. The submit button is visible only for isVip2To10.
            10 -> { val user = p1 as User?
                val self = target as AccountDeleteActivity

                (self.binding as AccountBinding).avatarImage.load(user?.thumb) {
                    placeholder(2131755132)
                    error(2131755132)
                }
                (self.binding as AccountBinding).hintText.text = user?.userName.orEmpty()
                (self.binding as AccountBinding).titleText.text = user?.idNumber.orEmpty()
                (self.binding as AccountBinding).submitButton.visibility = if (DeviceInfo.isVip2To10()) View.VISIBLE else View.GONE
            }
            11 -> { val index = p1 as Int
                val self = target as ComicPayMatch
                val matcher = self.result.matcher
                // Matcher end is exclusive, hence until: a group with start 3 and end 6 gives
                // 3..5. A negative start, as for a group that did not take part, yields null.
                val range = matcher.start(index) until matcher.end(index)

                return if (range.first >= 0) {
                    val group = matcher.group(index)
                    val index1 = range
                    MatchGroup(group, index1)
                } else {
                    null
                }
            }
            12 -> { val binding = p1 as TaskRewardDialogBinding
                val self = target as TaskRewardPopup<*>

                // 设置标题文字和确认按钮点击
                binding.tvTitle.text = AppStrings.getString(2131951901)

                // The confirm button's click goes to the task-center listener bound to this popup.
                binding.tvTaskRewardConfirm.setOnClickListener(TaskCenterClickListener(self, 1))
            }
            13 -> { val event = p1 as MotionEvent?
                val self = target as ZoomRecyclerView

                if (event != null) {
                    val adapter = self.adapter
                    if (adapter != null && adapter.itemCount > 0) {
                        // Raw coordinates are screen-based, so subtracting the view's screen
                        // position gives a focus inside the view. A view at (0, 200) with a tap at
                        // (300, 500) gives focus (300, 300).
                        val location = IntArray(2)
                        self.getLocationOnScreen(location)
                        self.focusX = event.rawX - location[0]
                        self.focusY = event.rawY - location[1]

                        // Toggles zoom: any scale above the minimum animates back to the minimum,
                        // otherwise the view zooms to its maximum.
                        if (self.scale > self.minScale) {
                            self.animateScale(self.minScale)
                        } else {
                            self.animateScale(self.maxScale)
                        }
                    }
                }
                // The event counts as handled only while the adapter has items, even when the
                // event was null.
                val adapter = self.adapter
                return adapter != null && adapter.itemCount > 0
            }
            14 -> { p1 as MatchResult
                val view = target as FirstCouponPopup
                // A new span is built for each regex match, and the match itself is not read.
                val span = AlignedImageSpan(view.context, 2131755067)
                // The span's rects are lateinit; the image's bottom goes on the text's bottom.
                span.paddingRect = Rect()
                span.margin = Rect()
                span.offset = Rect()
                span.alignment = Alignment.CENTER_BASELINE
                // Both horizontal margins are negative, 15 dp on the left and 5 dp on the right,
                // converted to pixels.
                span.margin.left = -DisplayUtils.dpToPx(15f).toInt()
                span.margin.right = -DisplayUtils.dpToPx(5f).toInt()
                return span
            }
            15 -> { val user = p1 as User?
                val self = target as GoldChapterPayDialog
                self.user = user
                val binding = self.binding
                // The user is stored even before the view exists. The score and button refresh
                // only once the binding is set.
                if (binding != null) {
                    self.refreshScoreAndButton()
                }
            }
            16 -> { val res = p1 as User?
                val self = target as VipPopup
                // A null user or a null score shows "0" in the formatted score text.
                self.binding.tvScore.text = AppStrings.getString(2131951810).format(res?.score?.toString() ?: "0")
                // 自动购买
                self.binding.ivAutoBuy.setImageResource(if (res?.autoBuy == 1) {
                    // Only an autoBuy value of 1 shows the selected icon; null or any other value
                    // shows the unselected one.
                    R.drawable.icon_auto_buy_select
                } else {
                    R.drawable.icon_auto_buy_unselect
                })

                // Buttons are refreshed after the score and auto-buy state have been set.
                self.refreshButtons()
            }
            else -> {
                (target as ActionCallback).invoke(null) }
        }
        // Reached by every branch that does not return its own value, including the else branch.
        return Unit
    }
}
