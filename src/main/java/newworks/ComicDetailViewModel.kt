/*
 * Loads a comic's detail and its updated chapters through VideoRepository with the base
 * launchFlow, posting each result to private MutableLiveData that is exposed as read-only
 * LiveData. The chapters arrive as an encoded string, which chapters() decodes with ShakeCodec and
 * then parses with Gson into a list.
 */
package newworks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.VideoRepository
import base.ui.BaseViewModel
import codec.ShakeCodec
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.home.newworks.`NewWorksChapterViewModel$getNewWorkUpdateChapterList$2$invokeSuspend$$inlined$asEntity$1`
import com.google.gson.Gson

/** A new work's chapter page (NewWorksChapterListActivity): the comic and its updated chapters. */
class ComicDetailViewModel(private val repository: VideoRepository) : BaseViewModel() {

    private val mutableComic = MutableLiveData<Comic?>()
    val comic: LiveData<Comic?> = mutableComic

    private val mutableChapters = MutableLiveData<List<Chapter>>()
    val chapters: LiveData<List<Chapter>> = mutableChapters

    /** manga/detail. */
    fun loadComic(id: String) {
        // postValue accepts results from any thread; if several are posted before the main thread
        // runs, only the last one is delivered.
        launchFlow({ repository.fetchDetail(id) }, onSuccess = { mutableComic.postValue(it) })
    }

    /** v/manga/new-area-chapter-list, whose wrapped payload is decoded here; nothing is posted on failure. */
    fun loadChapters(id: String) {
        launchFlow({ chapters(repository.getNewWorkUpdateChapterList(id)) }, onSuccess = { mutableChapters.postValue(it) })
    }

    private fun chapters(payload: String?): List<Chapter> {
        // A null payload returns an empty list without decoding anything.
        val json = ShakeCodec.decode(payload ?: return emptyList())
        // The TypeToken subclass carries the List<Chapter> type, which Gson needs because the
        // list's element type is erased at runtime.
        val type = `NewWorksChapterViewModel$getNewWorkUpdateChapterList$2$invokeSuspend$$inlined$asEntity$1`().type
        // Gson returns null for empty JSON input, which becomes an empty list here.
        return Gson().fromJson<List<Chapter>>(json, type) ?: emptyList()
    }
}
