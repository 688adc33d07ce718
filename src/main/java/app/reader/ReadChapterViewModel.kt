package app.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coupon.CouponApi
import app.pay.ComicApi
import app.session.UserSession
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.ChapterDetail
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ReadChapterViewModel(repository: ConnectionWrapper, payRepository: ComicApi, couponRepository: CouponApi) : BaseViewModel() {
    private val chapterRepository = repository
    private val payRepository = payRepository
    private val couponRepository = couponRepository

    private val eventChannel = MutableSharedFlow<Any?>()
    val eventFlow = eventChannel.asSharedFlow()

    private val _chapterDetail = MutableLiveData<PageState>()
    val chapterDetail: MutableLiveData<PageState> = _chapterDetail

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

    val unlockFlow = MutableSharedFlow<Any?>()
    val unlockFlowHolder = unlockFlow.asSharedFlow()

    private val _buyState = MutableLiveData<Any?>()
    val buyState: LiveData<Any?> = _buyState
    val balanceFlow = MutableSharedFlow<Any?>()
    val balanceFlowHolder = balanceFlow.asSharedFlow()

    fun loadChapter(workId: String, chapterId: String, preferCache: Boolean) {
        // The key joins work and chapter ids with a bar, so "12|3" caches chapter 3 of work 12
        // apart from chapter 23 of work 1.
        val cacheKey = "$workId|$chapterId"
        // A cached chapter is served directly when the caller allows it
        if (preferCache) {
            // A hit skips the request and the loading events entirely; on a miss the fetched
            // detail is stored under the same key.
            val cached = UserSession.chapterCache[cacheKey] as ChapterDetail?
            if (cached != null) {
                _chapterDetail.j(PageState(cached, 200))
                return
            }
        }

        // Pages are stamped before the detail is cached, so cached and fresh results carry the
        // same per-page fields.
        f(
            { attachChapterInfo(this@ReadChapterViewModel, chapterRepository.getChapterDetail(workId, chapterId)) },
            { detail ->
                UserSession.chapterCache[cacheKey] = detail
                _chapterDetail.j(PageState(detail, 200))
            },
            onStart = { eventChannel.emit(true) },
            onFinish = { eventChannel.emit(false) }
        )
    }

    fun loadPayInfo(workId: String) {
        f(
            { payRepository.getPayInfo(workId) },
            { _payStatus.j(it) }
        )
    }

    fun loadCoupons(workId: String) {
        f(
            { couponRepository.getCoupons(workId) },
            { _coupons.j(it) }
        )
    }

    fun loadChapterList(workId: String) {
        f(
            { chapterRepository.getChapterList(workId) },
            { _chapterList.j(it) },
            onStart = { eventChannel.emit(true) },
            onFinish = { eventChannel.emit(false) }
        )
    }

    fun refreshChapters() {
        f(
            { chapterRepository.refresh() },
            { _chapterList.j(it) },
            onStart = { eventChannel.emit(true) },
            onFinish = { eventChannel.emit(false) }
        )
    }

    /**
     * Completion is signalled on unlockFlow after the request finishes, separately from the value
     * posted to unlockResult.
     */
    fun unlockChapter(workId: String?, chapterId: String?) {
        f(
            { chapterRepository.unlockChapter(workId, chapterId) },
            { unlockResult.j(it) },
            onFinish = { unlockFlow.emit(true) }
        )
    }

    companion object {
        /** Stamps every page of the chapter with its title, chapter id, position and page count. */
        @JvmStatic
        fun attachChapterInfo(viewModel: ReadChapterViewModel, detail: ChapterDetail?): ChapterDetail? {
            if (detail == null) return null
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
