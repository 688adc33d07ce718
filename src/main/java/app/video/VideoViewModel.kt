package app.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Video

/**
 * The video pager's view model (app.video.VideoFragment): each load posts only the videos not shown
 * before (measurement2.CoroutineTask kind 6 does the filtering).
 */
class VideoViewModel : BaseViewModel() {

    /** Ids of every video posted so far. */
    val videoList = HashSet<String>()

    val mutableVideos = MutableLiveData<List<Video>>()
    val videos: LiveData<List<Video>> = mutableVideos
}
