/*
 * Opens the reader screen from several entry points and wraps the network calls the reader uses.
 * Every companion entry point ends in startReadActivity, which puts the comic id, the chapter id
 * (an empty string when there is none), the entry source and a false list-click flag into the
 * intent. openRecommend, openComic and openAfLink go through openChapterWithHistory, which posts
 * the start onto a main-thread coroutine. The instance methods call RetrofitClient.apiService and
 * unwrap results with apiData. Chapter payloads are decoded with ShakeCodec and then parsed by
 * Gson. getChapterList records the work id so that refresh can reload the same list.
 */
package app.reader

import android.content.Context
import android.content.Intent
import com.dratedor.oversea.comic.api.RetrofitClient
import codec.ShakeCodec
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.Comic
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 🎯 導航管理器 (Navigation Manager)
 *
 * 提供開啟閱讀器的統一入口，並封裝閱讀頁用到的 API 呼叫。
 */
class ReaderNavigator() {

    constructor(activity: ReadActivity) : this()

    companion object {

        /** 點擊閱讀歷史書籍 → 以歷史中的章節開啟閱讀器（無 chapterId 時傳空字串）。 */
        fun openHistory(context: Context, history: ComicEntity) {
            // The entity's comicId is converted to a string, and a missing chapterId becomes an
            // empty string.
            startReadActivity(
                context, history.comicId.toString(),
                history.chapterId ?: "",
                "homeHistory",
            )
        }

        // ========================================================================
        // 🚀 核心跳轉入口 (Public Entry Points)
        // ========================================================================

        /** 點擊推薦 → 以推薦的書籍與章節開啟閱讀器；沒有 bookId 時不處理。 */
        fun openRecommend(context: Context, recommend: Recommend, enterFrom: String) {
            // A null chapterId passes through as null, and openChapterWithHistory later turns it
            // into an empty string.
            recommend.bookId?.let {
                openChapterWithHistory(
                    context, it.toString(),
                    recommend.chapterId?.toString(),
                    enterFrom,
                )
            }
        }

        /**
         * 「開始閱讀」：透過 comicId + firstChapterId + enter_from 開啟閱讀器。
         */
        fun openComic(context: Context, comic: Comic, enterFrom: String) {
            openChapterWithHistory(
                context, comic.id, comic.firstChapterId, enterFrom
            )
        }

        /**
         * 在主執行緒的協程中開啟閱讀指定書籍；chapterId 為空時傳空字串。
         * 供推薦位、AF 廣告連結等入口使用。
         */
        fun openChapterWithHistory(
            context: Context,
            comicId: String,
            chapterId: String?,
            enterFrom: String,
        ) {
            // Creates a fresh scope on each call that is tied to no lifecycle, so the caller going
            // away does not cancel the launch.
            CoroutineScope(Dispatchers.Main).launch {
                startReadActivity(context, comicId, chapterId ?: "", enterFrom)
            }
        }

        /** AF 廣告連結：開啟指定書籍，不指定章節。 */
        fun openAfLink(context: Context, comicId: String) {
            openChapterWithHistory(context, comicId, null, "afLink")
        }

        fun openChapter(
            context: Context, comicId: String, chapterId: String, enterFrom: String
        ) {
            // Unlike openChapterWithHistory, this starts the activity directly on the calling
            // thread, with no coroutine.
            startReadActivity(context, comicId, chapterId, enterFrom)
        }

        // ========================================================================
        // 🚧 內部實作 (Internal Implementation)
        // ========================================================================

        fun startReadActivity(
            context: Context,
            comicId: String,
            chapterId: String,
            enterFrom: String,
        ) {
            val intent = Intent(context, ReadActivity::class.java)
            intent.putExtra("comic_id", comicId)
            intent.putExtra("chapter_id", chapterId)
            intent.putExtra("enter_from", enterFrom)
            // Every entry point in this class sets this flag to false.
            intent.putExtra("from_click_chapter_list", false)
            context.startActivity(intent)
        }
    }

    // ========================================================================
    // 🌐 API 呼叫
    // ========================================================================

    suspend fun follow(id: String) = RetrofitClient.apiService.follow(id).apiData()

    suspend fun unfollow(id: String) = RetrofitClient.apiService.unFollow(id).apiData()

    /**
     * The service takes feedback first, while this method takes bookId first, so the arguments are
     * reordered here.
     */
    suspend fun reportIssue(bookId: String, chapterId: String, feedback: String) =
        RetrofitClient.apiService.reportIssue(feedback, bookId, chapterId).apiData()

    // ========================================================================
    // 🔄 閱讀器進出 (Reader Hooks)
    // ========================================================================

    fun onExitReader() {
        ReadActivity.PAGE_START
    }

    fun onEnterReader() {
        ReadActivity.PAGE_START
    }

    suspend fun fetchIssueList() = RetrofitClient.apiService.getIssueList().apiData()

    suspend fun fetchChapterList(bookId: String, page: Int) =
        RetrofitClient.apiService.getChapterList(bookId, page).apiData()

    suspend fun fetchComicDetail(bookId: String) = RetrofitClient.apiService.getComicDetail(bookId).apiData()

    // The reader view model's chapter calls; chapter payloads come wrapped (see ShakeCodec).

    private var lastWorkId: String? = null

    /**
     * The unwrapped payload goes through ShakeCodec.decode before Gson maps it to ChapterDetail. A
     * null payload yields null without decoding.
     */
    suspend fun getChapterDetail(workId: String, chapterId: String): ChapterDetail? =
        RetrofitClient.apiService.getChapterDetail(workId, chapterId).apiData()
            ?.let { Gson().fromJson(ShakeCodec.decode(it), ChapterDetail::class.java) }

    /** The chapter's detail with the answer's code: 200 when it is open, 201 when locked (no pages). */
    suspend fun getChapterDetailWithCode(workId: String, chapterId: String): DetailWithCode {
        val result = RetrofitClient.apiService.getChapterDetail(workId, chapterId)
        // For code 201 the data is read straight from the answer and apiData is bypassed; every
        // other code goes through apiData. A locked answer therefore gives DetailWithCode(detail
        // or null, 201).
        val payload = if (result.code == 201) result.data else result.apiData()
        return DetailWithCode(payload?.let { Gson().fromJson(ShakeCodec.decode(it), ChapterDetail::class.java) }, result.code)
    }

    suspend fun getChapterList(workId: String): List<Chapter>? {
        // The id is stored before the request, so refresh targets this work even if the request
        // fails.
        lastWorkId = workId
        // Always requests page 0. The TypeToken carries the List<Chapter> element type, which a
        // plain class literal cannot express.
        return RetrofitClient.apiService.getChapterList(workId, 0).apiData()
            ?.let { Gson().fromJson(ShakeCodec.decode(it), object : TypeToken<List<Chapter>>() {}.type) }
    }

    /** Loads the chapter list of the last work again; null before any list was loaded. */
    suspend fun refresh(): List<Chapter>? = lastWorkId?.let { getChapterList(it) }

    /** manga/chapter-purchase: buys the chapter with gold, then loads its now unlocked detail. */
    suspend fun unlockChapter(workId: String?, chapterId: String?): ChapterDetail? {
        // The purchase result is discarded and the detail is loaded with a second request. Null
        // ids are sent as empty strings through orEmpty.
        RetrofitClient.apiService.buyChapter(workId.orEmpty(), chapterId.orEmpty()).apiData()
        return getChapterDetail(workId.orEmpty(), chapterId.orEmpty())
    }

    suspend fun autoBuy(auto: String) = RetrofitClient.apiService.autoBuy(auto).apiData()
}
