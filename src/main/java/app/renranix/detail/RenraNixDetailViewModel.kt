/*
 * Loads a comic's detail and its chapter list through the repository and exposes them as LiveData,
 * plus a shared flow for events. load starts both requests, while loadWorkInfo fetches only the
 * detail. Chapter data comes back as an encoded string, which chapters() decodes with ShakeCodec
 * and then parses with Gson.
 */
package app.renranix.detail

import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.RenraNixDetailChapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.repository.VideoRepository
import codec.ShakeCodec
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.`RenraNixComicDetailViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1`
import com.google.gson.Gson

class RenraNixDetailViewModel(
   val repository: VideoRepository
) : BaseViewModel() {

    private val mutableDetail = MutableLiveData<Comic>()
    /**
     * detail is the same object as mutableDetail, typed as mutable, so outside code can post to it
     * too. The same holds for chapters.
     */
    val detail: MutableLiveData<Comic> = mutableDetail

    private val mutableChapters = MutableLiveData<List<RenraNixDetailChapter>>()
    val chapters: MutableLiveData<List<RenraNixDetailChapter>> = mutableChapters

    /**
     * It is created with no replay or buffer, so an emit with no collector is dropped, and an emit
     * with collectors suspends until they take the value.
     */
    val remoteService = MutableSharedFlow<Map<String, Any>>()
    val eventFlow = remoteService.asSharedFlow()

    /** The comic (manga/detail) and its wait-free chapters (/manga-free/get-chapter-list). */
    fun load(comicId: String) {
        loadWorkInfo(comicId)
        launchFlow({ chapters(repository.fetchChapters(comicId)) }, onSuccess = { mutableChapters.postValue(it) })
    }

    /** The comic (manga/detail). */
    fun loadWorkInfo(comicId: String) {
        // A null comic is skipped, so detail keeps its last value.
        launchFlow({ repository.fetchDetail(comicId) }, onSuccess = { comic -> comic?.let { mutableDetail.postValue(it) } })
    }

    /** The chapters in the server's wrapped payload. */
    private fun chapters(payload: String?): List<RenraNixDetailChapter> {
        // A null payload returns an empty list before any decoding, so chapters still receives a
        // posted empty list instead of nothing.
        val json = ShakeCodec.decode(payload ?: return emptyList())
        val type = `RenraNixComicDetailViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1`().type
        // Gson returns null for empty JSON input, and that also becomes an empty list.
        return Gson().fromJson<List<RenraNixDetailChapter>>(json, type) ?: emptyList()
    }
}
