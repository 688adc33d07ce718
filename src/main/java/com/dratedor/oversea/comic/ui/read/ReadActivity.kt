/*
 * Runs the comic reader screen. It takes the comic and chapter ids from the launch intent, wires
 * the ComicView's callbacks and popups, and has ReadChapterViewModel load the comic, its chapter
 * list and chapter details. A move to a chapter goes through F, where Q decides whether the user
 * may read it. A readable chapter is loaded, and when its detail arrives showChapterDetail caches
 * it, hands its pages to the view and jumps there if it is the pending target. A locked chapter
 * goes to G, which asks for sign-in, auto-buys a gold chapter or opens the dialog built by
 * showPayDialog; the chapter, coupon and product fields are public state read and written across
 * these methods and the helper objects given this activity.
 */
package com.dratedor.oversea.comic.ui.read

import account.UserInfo
import app.adapter.binder.ClickHandler
import app.adapter.binder.FunctionObserver
import app.actions.AdvertiseViewModel
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.activity.MultiScreenActivity
import app.renranix.RenraNixSetup
import app.payment.CashierViewModel
import app.config.ChannelViewModel
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ComicContent
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.drake.net.time.Interval
import coupondialog.CouponDialogHolder
import com.lxj.xpopup.XPopup
import app.floating.CouponFloatView
import app.floating.CouponSecondFloatView
import kotlinx.coroutines.launch
import app.ui.binding.ComicViewBinding
import androidx.viewbinding.ViewBinding
import base.ui.BaseEvent
import org.greenrobot.eventbus.EventBus
import floating.FunctionAdapter
import com.petterp.floatingx.FloatingX
import handlers.VipStateHandler
import issue.ReadIssueFloatView
import kotlin.jvm.internal.Ref
import listeners.ListenerWrapper
import loading.LoadingPopup
import app.comic.model.ComicChapter
import app.comic.model.ComicImage
import app.comic.model.ComicPage
import comic.binding.ComicImageItem
import com.evrimex.reader.comic.view.ComicView
import app.auth2.PayViewModel
import app.popup.GoldChapterPayDialog
import app.popup.LoginPopup
import app.popup.UnlockResultPopup
import app.popup.PurchaseConfig
import app.popup.UnlockConfig
import app.popup.VipPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import rank.RankFloatView
import app.reader.ChapterListPopup
import app.reader.PrefetchManager
import app.reader.ReadActivityBiCallback
import app.reader.ReadActivityCallback
import app.reader.ReadActivityHelper
import app.reader.ReadActivityRunnable
import app.reader.ReadActivityTask
import app.reader.ReadChapterViewModel
import app.reader.ReadControlPanel
import app.reader.ReadGestureListener
import reader.ReadHelper
import app.reader.ReadLoadCoroutine
import app.reader.ReadPageAction
import app.reader.ReaderNavigator
import session.UserSession
import app.taskcenter.TaskCenterViewModel
import display.DisplayUtils
import app.serial.FunctionWrapper
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * The constructor argument goes to MultiScreenActivity as it stands. State is held in public
 * properties, so the callback, task and coroutine objects built with this activity can reach it.
 */
class ReadActivity : MultiScreenActivity<ComicViewBinding>(2) {

    /**
     * Each view model comes from viewModels(), so it is created on first access, scoped to this
     * activity and kept across configuration changes. Helpers given this activity get the same
     * instances.
     */
    val readChapterViewModel: ReadChapterViewModel by viewModels()
    val cashierViewModel: CashierViewModel by viewModels()
    val payViewModel: PayViewModel by viewModels()
    val channelViewModel: ChannelViewModel by viewModels()
    val taskCenterViewModel: TaskCenterViewModel by viewModels()
    val advertiseViewModel: AdvertiseViewModel by viewModels()

    /**
     * Filled by showChapterDetail with every detail it receives, target or not, keyed by
     * chapterId. A LinkedHashMap keeps first-insertion order, and a second detail for the same
     * chapter replaces the value without moving its slot.
     */
    val chapterDetailCache = LinkedHashMap<String, ChapterDetail>()
    /**
     * Created on first access with the activity's lifecycleScope. onDestroy calls stop on it, so
     * it exists by then at the latest.
     */
    val prefetchManager by lazy { PrefetchManager(this, lifecycleScope) }

    val readerNavigator = ReaderNavigator(this)

    /**
     * Set from the comic_id and chapter_id extras, and both stay null without extras.
     * onContentReady turns comicId into an Int, which throws NumberFormatException when it is not
     * a whole number.
     */
    var comicId: String? = null
    var chapterId: String? = null
    var enterFrom = ""
    /**
     * currentChapter is the chapter the reader is on, read by getCurrentChapterIndex, L and the
     * pay dialog. pendingChapter marks the chapter whose arriving detail showChapterDetail treats
     * as the jump target; while it is null, the chapter_id extra plays that part.
     */
    var currentChapter: Chapter? = null
    var pendingChapter: Chapter? = null
    var comicContent: ComicContent? = null
    var chapterDetail: ChapterDetail? = null
    var comic: Comic? = null
    var comicEntity: ComicEntity? = null
    var chapterListPopup: ChapterListPopup? = null
    var chapterList: List<Chapter>? = null

    /**
     * Holds the last value passed to updateCouponFloat, null when there was none.
     */
    var coupon: Coupon? = null
    /**
     * The three pending-coupon fields are read and cleared together by isCouponChanged, which
     * consumes them once per pending state.
     */
    var hasPendingCoupon = false
    var pendingCouponId: Int? = null
    var pendingCouponUsed = false

    var isLoginPending = false
    var pendingGoldPay = false
    var pendingUnlock = false
    var rewardTask: Task.TaskType.TaskItem? = null

    var cashierDeskItems: List<CashierDeskItem> = emptyList()
    /**
     * Supplies the payment type for startCashierPay, and no payment starts while it is null.
     */
    var selectedDeskItem: CashierDeskItem? = null

    var productList: List<ProductDetail> = emptyList()
    var defaultProduct: ProductDetail? = null
    var selectedProduct: ProductDetail? = null

    /**
     * Copied from the clicked product by onVipProductClick, and only while a user is signed in. An
     * empty selectedProductId makes startCashierPay return at once.
     */
    var selectedProductId = ""
    var selectedPrice = ""
    var selectedSymbol = ""
    var pendingSku: String? = null
    var isPayPopupShown = false
    /**
     * True after F and applyChapterState. False after G leaves a locked chapter waiting to be
     * unlocked.
     */
    var isChapterReady = true
    var readSource = ""

    var shouldRefreshChapters = true
    /**
     * Starts true, so the onResume that follows creation only clears it; every later resume posts
     * the refresh task.
     */
    var skipResumeRefresh = true

    /**
     * Assigned in initViews. Any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: LoadingPopup
    lateinit var loginDialog: LoginPopup
    var payResultPopup: UnlockResultPopup? = null
    var readHelper: ReadHelper? = null

    // 金币章节支付弹窗
    lateinit var goldChapterPayDialog: GoldChapterPayDialog
    // VIP支付弹窗（非金币章节）
    lateinit var payDialog: VipPopup

    var couponDialogHolder: CouponDialogHolder? = null

    /** Set by the one-time injection (ActivityInjector kind 9), with the fields it fills. */
    var injected = false
    lateinit var couponDialog: XPopup.Builder

    lateinit var couponFloatView: CouponFloatView
    lateinit var couponSecondFloatView: CouponSecondFloatView

    lateinit var rankFloatView: RankFloatView
    lateinit var readIssueFloatView: ReadIssueFloatView

    // The control panel (set up by ReadActivityTask) and which of its parts are shown.
    lateinit var readController: ReadControlPanel
    var isControlPanelShown = false
    var isProgressPanelShown = false
    var isBrightnessPanelShown = false

    /** The chapter a code-201 detail has already reloaded, so it reloads only once. */
    var handledChapterId: String? = null
    /** The loaded reward ad (none until the ad unlock loads one) and the scene it was loaded for. */
    var rewardAd: Any? = null
    var adScene = ""

    /** Index of the current chapter in [chapterList], or -1 when it is not there. */
    fun getCurrentChapterIndex(): Int =
        chapterList?.indexOfFirst { it.chapter_id == currentChapter?.chapter_id } ?: -1

    /** The chapter before the current one, or null on the first chapter. */
    fun getPreviousChapter(): Chapter? = chapterList?.getOrNull(getCurrentChapterIndex() - 1)

    // The base class types the binding as ViewBinding; the reader's is a ComicViewBinding.
    private val ViewBinding.comicView get() = (this as ComicViewBinding).comicView
    private val ViewBinding.panelBinding get() = (this as ComicViewBinding).panelBinding

    /**
     * Starts a cashier payment for the product picked in onVipProductClick, with the payment type
     * of selectedDeskItem and the comic id. The loading popup goes up before the request is made.
     */
    fun startCashierPay() {
        // An empty id means no product was picked, as happens when the user was signed out at the
        // click.
        if (selectedProductId.length <= 0) return
        loadingDialog.show()
        selectedDeskItem?.let {
            cashierViewModel.startPay(selectedProductId, it.type, comicId)
        }
    }

    /**
     * The ViewBinding cast helpers rely on this returning a ComicViewBinding.
     */
    override fun createBinding(): ComicViewBinding = ComicViewBinding.inflate(layoutInflater)

    override fun initViews() {
        DisplayUtils.immerseStatusBar(this, true)
        // The OR keeps the flags already set and adds sticky immersive mode with the navigation
        // bar hidden, so a swipe shows the bars only for a moment.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        DisplayUtils.adaptNotch(this)

        // isDestroyOnDismiss false keeps the popup's views after dismissal, so the single
        // loadingDialog instance can be shown again for each request.
        val loadingConfig = PopupInfo().apply {
            isDismissOnTouchOutside = true
            autoDismiss = true
            offsetY = 0
            atView = null
            hasShadowBg = true
            enableDrag = true
            isLightStatusBar = 0
            offsetX = 0
            isMoveUpToKeyboard = true
            isDestroyOnDismiss = false
            isDismissOnBackPressed = true
        }
        // Layout and text are set up before the config is attached and the popup is stored for
        // later show calls.
        val loadingPopup = LoadingPopup(this)
        loadingPopup.initLayout()
        loadingPopup.initText()
        loadingPopup.popupInfo = loadingConfig
        loadingDialog = loadingPopup

        rankFloatView = RankFloatView(this)
        readIssueFloatView = ReadIssueFloatView(this, ReadPageAction(this, 1))

        // Without extras the ids stay null and enterFrom stays empty; a missing enter_from also
        // gives an empty string.
        intent.extras?.let {
            comicId = it.getString("comic_id")
            chapterId = it.getString("chapter_id")
            enterFrom = it.getString("enter_from") ?: ""
            it.getBoolean("from_click_chapter_list", false)
        }

        // An absent comic id is reported as an empty string.
        AdvertiseEventManager.readPageShow(this, mapOf("comicId" to (comicId ?: ""), "readPageShowLocation" to enterFrom))

        val comicView = binding.comicView
        // Top and bottom spring-back each get their own helper instance.
        comicView.springBackViewToTop = ReadActivityHelper(this)
        comicView.springBackViewToBottom = ReadActivityHelper(this)
        comicView.onPageChanged = ReadActivityCallback(this, 1)
        // The handler's result is cast to Boolean, so it must return one or the click throws
        // ClassCastException. The lambda gives the view the (x, y) -> Boolean shape it takes.
        comicView.onClick = ClickHandler(11, this, comicView).let { h -> { x: Float, y: Float -> h(x, y) as Boolean } }
        comicView.onTop = ReadPageAction(this, 3)
        comicView.onBottom = ReadPageAction(this, 4)
        comicView.onPrevLoadChapter = ReadActivityBiCallback(this, 0)
        comicView.onImageLoad = ReadActivityBiCallback(this, 1)
        // The view asks for a loaded chapter's list items here: one page item per picture.
        comicView.onLoadChapter = { chapter, done ->
            done(chapter.content.mapIndexed { index, image ->
                ComicImageItem(ComicPage().apply {
                    this.image = image
                    pagePosition = index
                    // Example: a chapter at position 5 with 3 images gives items with pagePosition
                    // 0, 1 and 2, each with pageCount 3 and chapterPosition 5.
                    pageCount = chapter.content.size
                    chapterPosition = chapter.position
                    chapterTitle = chapter.title
                })
            })
        }
        // Touches reach the detector through the wrapper set as onTouchEvent, whose result is cast
        // to Boolean like the click handler's.
        val detector = GestureDetector(this, ReadGestureListener(this, 0))
        comicView.onTouchEvent = FunctionWrapper(detector, 7).let { f -> { e: MotionEvent? -> f(e) as Boolean } }

        // Posted so the task runs after the panel's root is attached and laid out. The control
        // panel comes from this task, so readController cannot be used before it runs.
        binding.panelBinding.root.post(ReadActivityTask(this, 1))

        binding.panelBinding.pageProgress.addOnChangeListener(ReadActivityCallback(this, 2))

        val loginConfig = PopupInfo().apply {
            isDismissOnBackPressed = true
            isDismissOnTouchOutside = true
            autoDismiss = true
            offsetY = 0
            atView = null
            hasShadowBg = true
            enableDrag = true
            isLightStatusBar = 0
            offsetX = 0
            isMoveUpToKeyboard = true
            isDestroyOnDismiss = false
        }
        val login = LoginPopup(this)
        login.popupInfo = loginConfig
        loginDialog = login

        chapterListPopup = ChapterListPopup(this).also {
            it.setSeeMoreChapterTipClickListener(ReadPageAction(this, 2))
        }

        // The VIP state at start goes into a mutable box that the handler receives.
        // distinctUntilChanged passes a vipState value on only when it differs from the last one.
        val vipState = Ref.BooleanRef()
        vipState.element = UserInfo.isVip()
        UserSession.vipState.distinctUntilChanged().observe(this, FunctionObserver(11, VipStateHandler(2, this, vipState)))

        DisplayUtils.addStatusBarPadding(binding.panelBinding.topPanel)

        // Bound to this activity's lifecycle, so the back handler is active only while the
        // activity is at least started, and it is removed on destroy.
        onBackPressedDispatcher.addCallback(this, onBackPressed = ReadActivityCallback(this, 4))

        rankFloatView.hide()

        val config = UserSession.config
        if (config != null) {
            val reportIssue = config.reportIssue
            // Report issues are loaded and the float is started only when the switch is 1. The
            // show and minimize delays are passed through unchanged.
            if (reportIssue != null && reportIssue.comicIssueSwitch == 1) {
                readChapterViewModel.loadReportIssues()
                readIssueFloatView.start(reportIssue.comicIssueShowDelay, reportIssue.comicIssueMinimizeDelay)
            }
        }

        val config2 = UserSession.config
        // The full-screen ad timer runs only for non-VIP users, with the switch at 1 and at least
        // one ad unit. A missing screenAd value gives a 30-second period.
        if (config2 != null && config2.screenAdSwitch == 1 && !UserInfo.isVip()) {
            val delay = UserSession.config?.screenAd ?: 30L
            if (UserSession.screenAdUnits.isNotEmpty()) {
                val timer = Interval(-1L, delay, TimeUnit.SECONDS, 0L, delay)
                // Ties the timer to this activity's lifecycle.
                timer.life(this)
                timer.subscribe(ListenerWrapper(5, this, timer))
                timer.finish(RenraNixSetup(9) as Interval.(Long) -> Unit)
                timer.start()
            }
        }
    }

    /**
     * Every observer here is bound to this activity's lifecycle and every loader is launched on
     * lifecycleScope, so all of them end with the activity.
     */
    override fun onSetup() {
        taskCenterViewModel.taskData.observe(this, FunctionObserver(11, ReadActivityCallback(this, 5)))
        taskCenterViewModel.rewardResult.observe(this, FunctionObserver(11, ReadActivityCallback(this, 10)))

        // Only the first task with taskType 4 and status 0 is completed, and it is kept in
        // rewardTask. With no task data the list is empty and nothing is sent.
        val taskList = UserSession.task?.normalList?.list ?: emptyList()
        for (item in taskList) {
            if (item.taskType == 4 && item.status == 0) {
                rewardTask = item
                taskCenterViewModel.completeTask(item.id)
                break
            }
        }

        // This loader, with index 17, starts before the reader observers below. The loop later
        // adds indices 0 to 16, so eighteen loaders are launched in all.
        lifecycleScope.launch(block = ReadLoadCoroutine(this, null, 17))

// readChapterViewModel 观察
        readChapterViewModel.comicEntityData().observe(this, FunctionObserver(11, ReadActivityCallback(this, 12)))
        // Each observer gets updates only while this activity is at least started.
        readChapterViewModel.comicData().observe(this, FunctionObserver(11, ReadActivityCallback(this, 13)))
        readChapterViewModel.chapterDetailData().observe(this, FunctionObserver(11, ReadActivityCallback(this, 14)))
        readChapterViewModel.unlockData().observe(this, FunctionObserver(11, ReadActivityCallback(this, 15)))
        readChapterViewModel.couponData().observe(this, FunctionObserver(11, ReadActivityCallback(this, 16)))
        readChapterViewModel.chapterListData().observe(this, FunctionObserver(11, ReadActivityCallback(this, 17)))
        readChapterViewModel.followData().observe(this, FunctionObserver(11, ReadActivityCallback(this, 0)))

        for (i in 0..16) {
            lifecycleScope.launch(block = ReadLoadCoroutine(this, null, i))
        }
    }

    /**
     * A non-numeric comic id throws here before any loading starts. With no id, loadComic still
     * runs with nulls. comicEntity starts as a fresh entity of this id, and L reads its chapterId
     * as a fallback.
     */
    override fun onContentReady() {
        comicId?.let {
            comicEntity = ComicEntity(it.toInt())
        }
        readChapterViewModel.loadComic(comicId, chapterId)
    }

    override fun onResume() {
        super.onResume()

        if (skipResumeRefresh) {
            skipResumeRefresh = false
            return
        }

        // Posted so the refresh task runs on the main thread after the resume has finished.
        binding.root.post(ReadActivityTask(this, 0))
    }

    override fun onDestroy() {
        // The prefetch is stopped before the base class tears the activity down.
        prefetchManager.stop()
        super.onDestroy()
    }

    override fun onEvent(event: BaseEvent) {
        super.onEvent(event)
        // Only code 1055 gets extra handling here, a channel reload with false. Every event still
        // goes to the base class first.
        if (event.code == 1055) {
            channelViewModel.loadChannels(false)
        }
    }

    override fun finish() {
        // Every exit through finish adds the comic id to the session's readComicIds, whatever the
        // reading progress. With no comic id nothing is added.
        comicId?.let { UserSession.readComicIds.add(it) }
        super.finish()
    }

    /**
     * Looks up comicContent's id in the chapter list popup, and gives 0 when the popup is not set.
     */
    fun currentContentIndex(): Int = chapterListPopup?.let { ps ->
        ps.indexOfChapter(comicContent?.id)
    } ?: 0

    /**
     * Example: with no jump pending and the chapter_id extra c5, the detail of c5 is the target,
     * so it becomes chapterDetail, starts the prefetch from its first picture and is jumped to. A
     * detail of c6 is only cached and handed to the view. The chapter index comes from the chapter
     * list popup, 0 without one.
     */
    fun showChapterDetail(detail: ChapterDetail) {
        val index = chapterListPopup?.indexOfChapter(detail.chapterId) ?: 0
        val pages = ComicChapter(index, detail.title, detail.content.map { ComicImage(it.url, it.width, it.height) })
        // 目标章节：正在跳转的章节，或没有跳转时的首次打开章节
        val isTarget = detail.chapterId == pendingChapter?.chapter_id ||
                (pendingChapter == null && detail.chapterId == chapterId)
        chapterDetailCache[detail.chapterId] = detail
        if (isTarget) {
            chapterDetail = detail
            // A detail without pictures starts no prefetch.
            val first = pages.content.getOrNull(0)
            if (first != null) {
                prefetchManager.startPrefetch(detail, 0, first.path)
            }
        }
        // The chapter goes to the view before the jump, so the target position exists when the
        // jump runs.
        ComicView.onChapterLoaded(binding.comicView, pages)
        if (isTarget) {
            ComicView.jumpToChapter(binding.comicView, index)
        }
    }

    /**
     * Stores the coupon and then shows at most one float. Null or expired (remainTime 0 or less)
     * hides both. Type "1" shows the first float through FloatingX by its tag and posts event
     * 1065, and type "2" shows the second; any other type leaves the floats as they were.
     */
    fun updateCouponFloat(coupon: Coupon?) {
        this.coupon = coupon
        if (coupon == null || coupon.remainTime <= 0L) {
            couponFloatView.hide()
            couponSecondFloatView.hide()
            return
        }
        when (coupon.type) {
            "1" -> {
                couponSecondFloatView.hide()
                couponFloatView.setCoupon(coupon)
                FloatingX.control("CouponFloatView").show()
                EventBus.getDefault().post(BaseEvent(1065, ""))
            }
            "2" -> {
                couponFloatView.hide()
                couponSecondFloatView.setCoupon(coupon)
                couponSecondFloatView.show()
            }
        }
    }

    /**
     * Signed out, the sign-in popup opens and only selectedProduct is set. Signed in, the id,
     * price (empty when null) and currency symbol are copied and the cashier desk is loaded. The
     * click event is logged either way.
     */
    fun onVipProductClick(product: ProductDetail, params: Map<String, Any>) {
        selectedProduct = product
        if (UserSession.user == null) {
            loginDialog.show()
        }
        if (UserSession.user != null) {
            selectedProductId = product.id
            selectedPrice = product.price ?: ""
            selectedSymbol = product.symbol
            cashierViewModel.loadCashierDesk()
        }
        AdvertiseEventManager.readPageVipClick(this, params)
    }

    /** Loads the current chapter again, as after it was unlocked. */
    fun reloadChapter() = reloadChapter(this, currentChapter)

    /**
     * The chapter the reader is on: the current one, else the one it was opened at (the chapter_id
     * extra, else the history entry's chapter) in the chapter list, else the list's first; before the
     * list has come, a chapter of the ids the reader was opened with.
     */
    fun L(): Chapter {
        currentChapter?.let { return it }
        // An empty chapter_id extra counts as absent. Example: with no current chapter, an empty
        // extra and a history chapter c3, the result is c3 from the list; with an empty list it is
        // a new Chapter of the comic id and c3.
        val wanted = chapterId?.takeIf { it.isNotEmpty() } ?: comicEntity?.chapterId
        val chapters = chapterList.orEmpty()
        return chapters.firstOrNull { it.chapter_id == wanted } ?: chapters.firstOrNull()
            ?: Chapter(work_id = comicId, chapter_id = wanted)
    }

    companion object {
        const val PAGE_START = 0

        // 消费一次待处理的优惠券状态，返回优惠券是否已变化
        @JvmStatic
        fun isCouponChanged(ctx: ReadActivity, current: Coupon?): Boolean {
            // Example: pending with id 7 and a current coupon of id 9 gives true, and pending
            // marked used gives true for any non-null coupon. A null coupon gives false. The
            // result is worked out before the fields are cleared; with nothing pending it returns
            // false and clears nothing.
            val pendingId = ctx.pendingCouponId
            val changed = ctx.hasPendingCoupon && current != null &&
                    (ctx.pendingCouponUsed || (pendingId != null && pendingId != current.id))
            if (!ctx.hasPendingCoupon) return false
            ctx.pendingCouponId = null
            ctx.hasPendingCoupon = false
            ctx.pendingCouponUsed = false
            return changed
        }

        @JvmStatic
        fun showPayDialog(ctx: ReadActivity, deskItems: List<ProductDetail>) {
            val payAction = ReadPageAction(ctx, 7)
            val dismissAction = ReadPageAction(ctx, 9)
            val isGoldChapter = ctx.currentChapter?.chapterType == 2
            if (isGoldChapter) {
                ctx.goldChapterPayDialog.setData(PurchaseConfig(
                    ctx.currentChapter,
                    ctx.productList,
                    ctx.defaultProduct,
                    ReadActivityCallback(ctx, 6),
                    ReadActivityCallback(ctx, 7),
                    ReadActivityCallback(ctx, 8),
                    ReadActivityRunnable(dismissAction, 0)
                ))
            } else {
                // An enterFrom of updatePage or updatePageGuess is reported as updatePage. Any
                // other value gives an empty source.
                val source = if (ctx.enterFrom == "updatePage" || ctx.enterFrom == "updatePageGuess") "updatePage" else ""
                ctx.payDialog.setData(UnlockConfig(
                    deskItems,
                    ctx.defaultProduct,
                    ctx.currentChapter?.svip == 1,
                    ctx.currentChapter?.isAheadChapter == 1,
                    ctx.currentChapter?.price ?: 0,
                    ctx.currentChapter?.chapterType ?: 0,
                    ctx.currentChapter?.unlockType ?: emptyList(),
                    source,
                    ctx.comicId ?: "",
                    ReadActivityCallback(ctx, 9),
                    ReadActivityCallback(ctx, 11),
                    ReadPageAction(ctx, 10),
                    ReadActivityRunnable(dismissAction, 1),
                    FunctionAdapter(payAction, 6),
                    ReadPageAction(ctx, 8)
                ))
            }

            // Unlike the loading and login popups, this config does not move up for the keyboard
            // and passes -1 for the light status bar.
            val config = PopupInfo().apply {
                isDismissOnBackPressed = true
                isDismissOnTouchOutside = true
                autoDismiss = true
                offsetY = 0
                atView = null
                hasShadowBg = true
                enableDrag = true
                offsetX = 0
                isDestroyOnDismiss = false
                isMoveUpToKeyboard = false
                isLightStatusBar = -1
            }

            // The popup is picked by the same gold flag as the data, so the matching lateinit
            // dialog must already be set.
            val popup: BasePopupView = if (isGoldChapter) ctx.goldChapterPayDialog else ctx.payDialog
            popup.popupInfo = config
            popup.show()

            // Logged after show, once per call.
            AdvertiseEventManager.pageShow(ctx, mapOf("readPageVipShow" to "showSuccess"), true)
        }

        @JvmStatic
        fun applyChapterState(ctx: ReadActivity) {
            // Makes the current chapter the pending target and loads it when it has both ids,
            // passing false where F passes true. A read-ahead chapter logs an unlock event first.
            // Ads and the chapter list are reloaded even without a current chapter.
            ctx.currentChapter?.let { chapter ->
                if (chapter.isAheadChapter == 1) {
                    AdvertiseEventManager.logEvent("AheadPageUnlock", mapOf("comicId" to (ctx.comicId ?: "")))
                }
                ctx.pendingChapter = chapter
                ctx.isChapterReady = true
                val workId = chapter.work_id
                if (!workId.isNullOrEmpty()) {
                    val chapterIdVal = chapter.chapter_id
                    if (!chapterIdVal.isNullOrEmpty()) {
                        ctx.readChapterViewModel.loadChapter(workId, chapterIdVal, false)
                    }
                }
            }
            ctx.advertiseViewModel.loadAds()
            ctx.comicId?.let { ctx.readChapterViewModel.loadChapterList(it) }
        }

        /**
         * Shows [chapter] (the current one when null) afresh: its shown detail is dropped and it
         * is loaded again with the chapter list, so an unlocked chapter opens with its pages.
         */
        @JvmStatic
        fun reloadChapter(ctx: ReadActivity, chapter: Chapter?) {
            // A null chapter keeps the current one.
            if (chapter != null) ctx.currentChapter = chapter
            // The shown detail is dropped until the reloaded one arrives through
            // showChapterDetail.
            ctx.chapterDetail = null
            applyChapterState(ctx)
        }

        /**
         * Moves the reader to [chapter] (the next and previous buttons, the chapter list, the start):
         * a chapter open to the user ([Q]) is shown, from the loaded pages when it has been read,
         * else loaded; a locked one is offered for unlocking ([G]). True when the chapter opened.
         */
        @JvmStatic
        fun F(ctx: ReadActivity, chapter: Chapter): Boolean {
            // Set before the check, so G and the index lookups both see the requested chapter.
            ctx.currentChapter = chapter
            if (!Q(chapter)) {
                G(ctx, chapter)
                return false
            }
            // The detail loaded below is the target showChapterDetail jumps to.
            ctx.pendingChapter = chapter
            ctx.isChapterReady = true
            val workId = chapter.work_id
            val chapterIdVal = chapter.chapter_id
            // Missing ids skip the load, but the chapter is still reported as opened.
            if (!workId.isNullOrEmpty() && !chapterIdVal.isNullOrEmpty()) {
                ctx.readChapterViewModel.loadChapter(workId, chapterIdVal, true)
            }
            return true
        }

        /**
         * Offers [chapter], which the user may not read yet, for unlocking; it becomes the current
         * and pending chapter, not ready, so the reader's edges offer it again until it is unlocked.
         * Without a signed-in user the sign-in popup comes first. A gold chapter (chapterType 2) is
         * bought at once when auto-buy is on and the gold suffices; otherwise the pay dialog opens:
         * for a gold chapter with its gold packages (they follow once loaded), for the others (VIP,
         * SVIP, read-ahead) with the VIP packages.
         */
        @JvmStatic
        fun G(ctx: ReadActivity, chapter: Chapter) {
            // Example: with autoBuy 1, a score of 50 and a price of 30, the chapter is unlocked at
            // once; a score of 20 instead requests the chapter's products and opens the gold
            // dialog. For other chapter types the VIP packages are fetched in a coroutine on
            // lifecycleScope, and the dialog opens when the fetch ends.
            ctx.currentChapter = chapter
            ctx.pendingChapter = chapter
            ctx.isChapterReady = false
            // A locked detail (code 201) of this chapter brings it here only once.
            ctx.handledChapterId = chapter.chapter_id
            val user = UserSession.user
            // With no user, only the sign-in popup opens. The chapter stays current and pending,
            // and no purchase starts.
            if (user == null) {
                ctx.loginDialog.show()
                return
            }
            if (chapter.chapterType == 2) {
                if (user.autoBuy == 1 && user.score >= chapter.price) {
                    ctx.readChapterViewModel.unlockChapter(chapter.work_id, chapter.chapter_id)
                    return
                }
                ctx.payViewModel.requestChapterProducts(chapter.work_id.toString(), chapter.chapter_id.toString())
                showPayDialog(ctx, ctx.productList)
            } else {
                ctx.lifecycleScope.launch {
                    // payment/list type 1: the VIP packages; none when they could not be loaded.
                    val packages = runCatching { ctx.cashierViewModel.repository.fetchPayList(1) }.getOrDefault(emptyList())
                    showPayDialog(ctx, packages)
                }
            }
        }

        /**
         * Whether [chapter] is open to the session's user without paying: free or bought
         * (chapterPermissions 1, as the chapter list gives it for this user); an SVIP chapter for the
         * SVIP levels 7-9; a gold (chapterType 2) or read-ahead chapter only once bought; any other
         * chapter for a VIP member (levels 2-10).
         */
        @JvmStatic
        fun Q(chapter: Chapter): Boolean = when {
            // A chapterPermissions value of 1 opens every chapter type. The SVIP test comes before
            // the gold test, so an unbought SVIP gold chapter still needs an SVIP level.
            chapter.chapterPermissions == 1 -> true
            // Example: an isVip of 8 gives true, while 5 or a signed-out user gives false, since a
            // null isVip is not in the range.
            chapter.svip == 1 -> UserSession.user?.isVip in 7..9
            chapter.chapterType == 2 || chapter.isAheadChapter == 1 -> false
            else -> UserInfo.isVip()
        }
    }
}
