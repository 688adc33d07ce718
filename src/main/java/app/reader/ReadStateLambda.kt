package app.reader

import app.config.ChannelViewModel
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.read.ReadActivity
import app.ui.showToast
import com.welbeno.common.utils.BaseExtension as Encode
import kotlin.coroutines.Continuation

/**
 * Reacts to boolean states of the reader; [type] selects the reaction.
 * Types 0 to 3 expect a [ReadActivity] as [target], any other type a [ChannelViewModel].
 */
class ReadStateLambda(val target: Any, val type: Int) : suspend (Boolean) -> Unit {

    /** As the reader's flow collectors build it, with the compiled lambda's continuation slot. */
    constructor(target: Any, continuation: Continuation<*>?, type: Int) : this(target, type)

    /**
     * Each branch casts target to its expected class, so a type paired with the wrong target fails
     * with a ClassCastException on the first emission.
     */
    override suspend fun invoke(value: Boolean) {
        when (type) {
            0 -> {
                val activity = target as ReadActivity
                if (value) {
                    activity.loadingDialog.show()
                } else {
                    activity.loadingDialog.dismiss()
                }
            }
            // Only true triggers a refresh; false emissions are ignored.
            1 -> if (value) {
                (target as ReadActivity).payViewModel.refresh()
            }
            2 -> if (value) {
                (target as ReadActivity).reloadChapter()
            }
            3 -> {
                val activity = target as ReadActivity
                if (value) {
                    showToast(Encode.getString(2131951887))
                    // A missing comicId is logged as an empty string rather than dropping the
                    // event.
                    AdvertiseEventManager.logEvent("adUnlockSuccess", mapOf(Pair("comicId", activity.comicId ?: "")))
                    // The toast and event come before the reload.
                    activity.reloadChapter()
                }
            }
            else -> (target as ChannelViewModel).mutableError.postValue(value)
        }
    }
}
