package app.activity

import android.util.Log

import com.dratedor.oversea.comic.ui.home.MainActivity

import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

import router.Router

class DeepLinkCallback(@JvmField val owner: Any?, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Unit {

    /**
     * Shortcut for kind 1, with the mutex as owner; the continuation is not stored.
     */
    constructor(mutex: MutexImpl, continuation: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 1)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                var comicId = p1 as String?
                var chapterId = p2 as String?
                if (comicId == null) {
                    comicId = ""
                }
                if (chapterId == null) {
                    chapterId = ""
                }
                // A link opens only when both ids are present; null is treated as empty.
                if (comicId.isNotEmpty() && chapterId.isNotEmpty()) {
                    val message = "Appsflyer DeferredAppLinkData: comicId = $comicId, chapterId = $chapterId"
                    Log.i("Evrimex_Comic", message)
                    Router.openComic(activity, comicId, chapterId, "deferred_deepLink")
                }
            }
            1 -> {
                val mutex = owner as MutexImpl
                // The owner is cleared before unlocking, so the mutex no longer names an owner
                // when it is released.
                mutex.owner.value = null
                mutex.unlock(null)
            }
            else -> {
                (owner as SemaphoreAndMutexImpl).release()
            }
        }
    }
}
