/*
 * Loads what the reading screen shows. Each public method runs a request through launch and posts
 * the result to a LiveData, and some results are also emitted on a SharedFlow. Chapter details go
 * through UserSession.chapterCache, keyed by work and chapter id, and every page is stamped with
 * chapter data before the detail is cached or posted. The chapter, chapter-list and refresh
 * requests send true and then false on eventChannel, while unlockChapter reports its end on
 * unlockFlow. loadComic starts the comic detail, chapter list and history loads as separate
 * requests.
 */
package app.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coupon.CouponApi
import api.ComicApi
import androidx.lifecycle.viewModelScope
import base.ui.launch
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.IssueBean
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import session.UserSession
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asSharedFlow

class ReadChapterViewModel(repository: ReaderNavigator, payRepository: ComicApi, couponRepository: CouponApi) : BaseViewModel() {
    internal val chapterRepository = repository
    private val payRepository = payRepository
    private val couponRepository = couponRepository

    /**
     * Gets true when a chapter, chapter-list or refresh request starts and false when it
     * completes; a cache hit in loadChapter sends nothing.
     */
    internal val eventChannel = MutableSharedFlow<Any?>()
    val eventFlow = eventChannel.asSharedFlow()

    private val _chapterDetail = MutableLiveData<DetailWithCode>()
    /**
     * Exposed as MutableLiveData, so code outside this class can post to it too.
     */
    val chapterDetail: MutableLiveData<DetailWithCode> = _chapterDetail

    private val _chapterList = MutableLiveData<Any?>()
    val chapterList: LiveData<Any?> = _chapterList

    val seeMoreTip: LiveData<Any?> = MutableLiveData()

    val unlockResult = MutableLiveData<Any?>()

    val unlockStatus = MutableLiveData<Any?>()

    private val _coupon = MutableLiveData<Any?>()
    val coupon: LiveData<Any?> = _coupon

    private val _payStatus = MutableLiveData<Any?>()
    val payStatus: LiveData<Any?> = _payStatus

    private val _coupons = MutableLiveData<Any?>()
    val coupons: MutableLiveData<Any?> = _coupons

    /**
     * Only unlockChapter emits here, and only true.
     */
    val unlockFlow = MutableSharedFlow<Boolean>()
    val unlockFlowHolder = unlockFlow.asSharedFlow()

    private val _buyState = MutableLiveData<Any?>()
    val buyState: LiveData<Any?> = _buyState
    val balanceFlow = MutableSharedFlow<Boolean>()
    val balanceFlowHolder = balanceFlow.asSharedFlow()

    /** Each chapter list loaded, for the reader to open its first chapter from. */
    val chapterListFlow = MutableSharedFlow<List<Chapter>>()

    /** The auto-buy value ("1" or "0") once the server has taken it. */
    val buyStateFlow = MutableSharedFlow<String>()

    fun loadChapter(workId: String, chapterId: String, preferCache: Boolean) {
        // For example, work "12" and chapter "34" give "12|34"; the same key stores the result
        // below.
        val cacheKey = "$workId|$chapterId"
        // A cached chapter is served directly when the caller allows it
        if (preferCache) {
            // Entries are stamped before they are stored, so a hit is posted as it is with code
            // 200 and no request.
            val cached = UserSession.chapterCache[cacheKey] as ChapterDetail?
            if (cached != null) {
                _chapterDetail.postValue(DetailWithCode(cached, 200))
                return
            }
        }

        launch(
            { chapterRepository.getChapterDetailWithCode(workId, chapterId) },
            { value ->
                val result = value as DetailWithCode
                // Stamped before caching, so later cache hits already carry the page data.
                attachChapterInfo(this@ReadChapterViewModel, result.detail)
                // A locked chapter's answer (201, no pages) is not kept.
                if (result.code == 200) UserSession.chapterCache[cacheKey] = result.detail
                _chapterDetail.postValue(result)
            },
            onStart = { eventChannel.emit(true) },
            onComplete = { eventChannel.emit(false) }
        )
    }

    fun loadPayInfo(workId: String) {
        launch(
            { payRepository.getPayInfo(workId) },
            { _payStatus.postValue(it) }
        )
    }

    fun loadCoupons(workId: String) {
        launch(
            { couponRepository.getCoupons(workId) },
            { _coupons.postValue(it) }
        )
    }

    fun loadChapterList(workId: String) {
        launch(
            { chapterRepository.getChapterList(workId) },
            {
                _chapterList.postValue(it)
                // Only non-null lists reach chapterListFlow; refreshChapters posts to chapterList
                // but never emits here.
                if (it != null) chapterListFlow.emit(it)
            },
            onStart = { eventChannel.emit(true) },
            onComplete = { eventChannel.emit(false) }
        )
    }

    fun refreshChapters() {
        launch(
            { chapterRepository.refresh() },
            { _chapterList.postValue(it) },
            onStart = { eventChannel.emit(true) },
            onComplete = { eventChannel.emit(false) }
        )
    }

    /**
     * The answer goes to unlockResult, while unlockFlow gets true from onComplete, not from the
     * result block.
     */
    fun unlockChapter(workId: String?, chapterId: String?) {
        launch(
            { chapterRepository.unlockChapter(workId, chapterId) },
            { unlockResult.postValue(it) },
            onComplete = { unlockFlow.emit(true) }
        )
    }

    // What the reader screen loads and observes besides the chapters.

    private val _comic = MutableLiveData<Comic?>()
    private val _comicEntity = MutableLiveData<ComicEntity?>()
    private val _follow = MutableLiveData<Boolean>()
    val issueData = MutableLiveData<IssueBean?>()

    fun comicData(): LiveData<Comic?> = _comic
    fun comicEntityData(): LiveData<ComicEntity?> = _comicEntity
    fun chapterDetailData(): LiveData<DetailWithCode> = chapterDetail
    fun chapterListData(): LiveData<Any?> = chapterList
    fun unlockData(): LiveData<Any?> = unlockResult
    fun couponData(): LiveData<Any?> = coupon

    /** True after a follow, false after an unfollow. */
    fun followData(): LiveData<Boolean> = _follow

    /**
     * Loads the comic, its chapter list and its reading history; with no saved history a fresh
     * entry for the comic is posted, so the reader always has one to update.
     */
    fun loadComic(comicId: String?, chapterId: String?) {
        // A null or empty id posts nothing at all.
        if (comicId.isNullOrEmpty()) return
        // The three loads are separate launches, so their results arrive in no fixed order.
        loadComicInfo(comicId)
        loadChapterList(comicId)
        launch(
            {
                // Without a user, history is read under UserSession.deviceId. comicId.toInt()
                // throws inside this block for a non-numeric id.
                val userId = UserSession.user?.id ?: UserSession.deviceId
                // Room refuses the main thread.
                withContext(Dispatchers.IO) { DBManager.comicDatabase.getHistoryDao().getReadHistory(userId, comicId.toInt()) }
                    ?: ComicEntity(comicId.toInt(), chapterId = chapterId)
            },
            { _comicEntity.postValue(it as ComicEntity?) }
        )
    }

    fun loadComicInfo(comicId: String) {
        launch({ chapterRepository.fetchComicDetail(comicId) }, { _comic.postValue(it as Comic?) })
    }

    fun loadReportIssues() {
        launch({ chapterRepository.fetchIssueList() }, { issueData.postValue(it as IssueBean?) })
    }

    fun followComic(comicId: String) {
        launch({ chapterRepository.follow(comicId) }, { _follow.postValue(true) })
    }

    fun unfollowComic(comicId: String) {
        launch({ chapterRepository.unfollow(comicId) }, { _follow.postValue(false) })
    }

    /** mine/auto-purchase: "1" turns buying the next paid chapter automatically on, "0" off. */
    fun updateAutoBuy(autoBuy: String) {
        launch({ chapterRepository.autoBuy(autoBuy) }, {
            // Posts the value that was requested, not one read from the answer; the LiveData is
            // set before the flow emits.
            _buyState.postValue(autoBuy)
            buyStateFlow.emit(autoBuy)
        })
    }

    companion object {
        /** Stamps every page of the chapter with its title, chapter id, position and page count. */
        @JvmStatic
        fun attachChapterInfo(viewModel: ReadChapterViewModel, detail: ChapterDetail?): ChapterDetail? {
            // A null detail returns null and stamps nothing.
            if (detail == null) return null
            // Pages are changed in place. A chapter with three pages gets positions 0, 1 and 2,
            // each with count 3.
            detail.content.forEachIndexed { index, comicContent ->
                comicContent.title = detail.title
                comicContent.id = detail.chapterId
                comicContent.position = index
                comicContent.count = detail.content.size
            }
            return detail
        }
    }
}
