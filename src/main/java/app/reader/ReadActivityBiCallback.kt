/*
 * Turns two-argument callbacks from the reading screen into actions on its ReadActivity, with the
 * `kind` given at construction choosing which one runs on every call. Each branch casts both
 * arguments to the types it expects, so a caller must pass the matching types for that kind or the
 * cast throws. Kind 0 loads a chapter picked by position, kind 1 loads one page image into its
 * view, kind 2 launches a view model task with a loading indicator, and any other kind hands a
 * chapter to `ReadActivity.F`.
 */
package app.reader

import android.util.Log
import app.callback.MessageEncoder
import app.comic.model.ComicImage
import app.device.DeviceInfo
import coil.imageLoader
import coil.request.ImageRequest
import app.jobs.ViewModelTask
import base.ui.launch
import com.welbeno.common.const_.Const
import com.evrimex.reader.comic.view.ComicScaleImageView
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.ReadActivity

class ReadActivityBiCallback(
    val activity: ReadActivity,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val chapterPosition = first as Int
                val fromUser = second as Boolean
                val message = "************ position = $chapterPosition , fromUser = $fromUser"
                if (Const.IS_DEBUG) {
                    Log.d("Sample_Comic", message)
                }
                // With no chapter list the fallback `0..-1` is empty, so no position passes the
                // check below; with 5 chapters the range is 0..4, and position 5 is ignored.
                val indices = activity.chapterList?.indices ?: (0..-1)
                if (chapterPosition in indices.first..indices.last) {
                    val chapter = activity.chapterList!![chapterPosition]
                    // A chapter is loaded only if it passes `ReadActivity.Q` and has a non-empty
                    // work id and chapter id, so the `!!` on the next lines cannot fail.
                    if (ReadActivity.Q(chapter)) {
                        val workId = chapter.work_id
                        if (!workId.isNullOrEmpty()) {
                            val chapterId = chapter.chapter_id
                            if (!chapterId.isNullOrEmpty()) {
                                activity.readChapterViewModel.loadChapter(chapter.work_id!!, chapter.chapter_id!!, false)
                            }
                        }
                    }
                }
            }
            1 -> {
                val view = first as ComicScaleImageView
                val image = second as ComicImage
                val path = image.path
                view.context.imageLoader.enqueue(
                    ImageRequest.Builder(view.context).apply {
                        data(path)
                        target(view)
                        // Hardware bitmaps are allowed only when `DeviceInfo.isLowEndDevice()`
                        // returns false.
                        allowHardware(!DeviceInfo.isLowEndDevice())
                        crossfade(false)
                        listener(MessageEncoder(activity, view, image, 19))
                    }.build()
                )
            }
            2 -> {
                val selectedIds = first as String
                val description = second as String
                // The id falls back from the current chapter to the activity's `chapterId`, and
                // then to an empty string, so the task always gets a non-null id.
                val currentChapterId = activity.currentChapter?.chapter_id ?: activity.chapterId ?: ""
                val viewModel = activity.readChapterViewModel
                viewModel.launch(
                    block = ViewModelTask(viewModel, selectedIds, description, currentChapterId, null, 2),
                    onError = ToggleSuspendLambda(viewModel, 2),
                    onStart = ToggleSuspendLambda(viewModel, 2),
                    onComplete = ToggleSuspendLambda(viewModel, 3),
                    showLoading = true
                )
            }
            else -> {
                val chapter = first as Chapter
                // The second argument is not used, but it is still cast, so anything other than an
                // Int fails here.
                second as Int
                ReadActivity.F(activity, chapter)
            }
        }
    }
}
