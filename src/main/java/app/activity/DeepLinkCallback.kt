/*
 * Runs a three-argument callback whose kind decides the job: kind 0 opens a comic from deferred
 * deep-link ids on a MainActivity, kind 1 unlocks a Mutex, and any other kind releases a
 * Semaphore. The owner must have the type its kind expects, or the cast throws.
 */
package app.activity

import android.util.Log

import com.dratedor.oversea.comic.ui.home.MainActivity

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

import router.Router

class DeepLinkCallback(@JvmField val owner: Any?, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Unit {

    /**
     * Builds kind 1 with the mutex as owner.
     */
    constructor(mutex: Mutex, continuation: Any?) : this(mutex as Any?, 1)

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
                if (comicId.isNotEmpty() && chapterId.isNotEmpty()) {
                    val message = "Appsflyer DeferredAppLinkData: comicId = $comicId, chapterId = $chapterId"
                    Log.i("Evrimex_Comic", message)
                    Router.openComic(activity, comicId, chapterId, "deferred_deepLink")
                }
            }
            1 -> {
                val mutex = owner as Mutex
                // Unlocking clears the mutex's owner, so it no longer names one when released.
                mutex.unlock(null)
            }
            else -> {
                (owner as Semaphore).release()
            }
        }
    }
}
