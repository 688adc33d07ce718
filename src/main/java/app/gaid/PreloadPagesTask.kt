/*
 * Preloads page batches one at a time: each batch goes to PurchaseVerifyCoroutine inside its own
 * coroutineScope, which returns only after coroutines started there finish, then a 100 ms pause
 * follows.
 */
package app.gaid

import android.content.Context
import app.comic.billing.PurchaseVerifyCoroutine
import app.image.ImageLoader
import app.request.LoaderRequest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** 이미지 묶음을 순서대로 프리로드하고 묶음마다 딜레이 */
class PreloadPagesTask(
    private val pages: List<List<PreloadImage>>, private val imageLoader: ImageLoader, private val appContext: Context, private val loaderRequest: LoaderRequest
) {
    suspend fun run() {
        val interval = 100L
        for (batch in pages.toList()) {
            coroutineScope { PurchaseVerifyCoroutine(batch, imageLoader, appContext, loaderRequest)(this) }
            if (interval > 0) delay(interval)
        }
    }
}
