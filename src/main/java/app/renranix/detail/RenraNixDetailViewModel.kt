package app.renranix.detail

import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.RenraNixDetailChapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import repository.VideoRepository

class RenraNixDetailViewModel(
   val repository: VideoRepository
) : BaseViewModel() {

    private val mutableDetail = MutableLiveData<Comic>()
    /**
     * The public field is the mutable instance itself, so callers can post values directly.
     */
    val detail: MutableLiveData<Comic> = mutableDetail

    private val mutableChapters = MutableLiveData<List<RenraNixDetailChapter>>()
    val chapters: MutableLiveData<List<RenraNixDetailChapter>> = mutableChapters

    /**
     * No replay buffer, so an event emitted while nothing collects is lost.
     */
    val remoteService = MutableSharedFlow<Map<String, Any>>()
    val eventFlow = remoteService.asSharedFlow()
}
