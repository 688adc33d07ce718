/*
 * Gathers the reader's initial data by starting eight tasks at once on the caller's scope, each
 * writing into the Ref holders passed to it. The holders are the only shared state: they are
 * created and given defaults first, then read only after every task has finished, and finally cast
 * into one InitialData.
 */
package app.reader

import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import kotlin.collections.emptyList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DetailLoadLambda(
    private val repository: ComicRepository,
    private val comicId: String,
    private val chapterId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): InitialData {
        // List holders start empty so the List casts below still hold if a task fails or returns
        // before writing.
        val chapterRef = Ref.ObjectRef<Any?>()
            .apply { element = emptyList<Any>() }
        val pageRef = Ref.ObjectRef<Any?>()
            .apply { element = emptyList<Any>() }
        val commentRef = Ref.ObjectRef<Any?>()
        // Stays false unless its task sets it.
        val sortRef = Ref.BooleanRef()
        val couponRef = Ref.ObjectRef<Any?>()
            .apply { element = emptyList<Any>() }
        // Stays null unless CouponLambda type 2 passes its checks and finds a coupon.
        val couponCodeRef = Ref.ObjectRef<Any?>()
        // comicRef takes KeywordSearchLambda type 1's result and purchaseRef takes type 0's; they
        // are later cast to Comic and ProductDetail.
        val comicRef = Ref.ObjectRef<Any?>()
        val purchaseRef = Ref.ObjectRef<Any?>()
        val accessRef = Ref.ObjectRef<Any?>()

        // All sections load concurrently; the result is built once every one has finished
        listOf(
            scope.async { CouponLambda(0, repository, chapterRef).invoke() },
            scope.async(block = androidx.room.F_2(couponRef, repository, sortRef, null, 2)),
            scope.async { CouponLambda(1, repository, pageRef).invoke() },
            scope.async { KeywordSearchLambda(0, comicId, purchaseRef, repository).invoke() },
            scope.async { KeywordSearchLambda(1, comicId, comicRef, repository).invoke() },
            scope.async { SuspendTaskContinuation(comicId, repository, commentRef).invoke() },
            scope.async { CouponLambda(2, repository, couponCodeRef).invoke() },
            scope.async { PurchaseVerifyCoroutine(comicId, chapterId, accessRef, repository).invoke() }
        ).awaitAll()

        // If any task threw, awaitAll rethrew before this point, so no partial InitialData is
        // built.
        return InitialData(
            chapterRef.element as List<Any>,
            couponRef.element as List<Any>,
            sortRef.element,
            pageRef.element as List<Any>,
            purchaseRef.element as ProductDetail?,
            comicRef.element as Comic?,
            commentRef.element as List<Any>?,
            couponCodeRef.element as Coupon?,
            accessRef.element as PageState?
        )
    }
}
