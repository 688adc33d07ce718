/*
 * Handles each value the reader's flows emit, with one instance per flow and kind choosing the
 * branch. The branches update ReadActivity's loading dialog, user session, pay channels, coupon
 * float, gold dialog and reward ad. The first chapter list also opens the starting chapter. Kinds
 * not listed, including 3 and 8, fall to the error branch.
 */
package app.reader

import app.ui.showToast
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.welbeno.common.api.FlowException
import kotlin.coroutines.Continuation
import session.UserSession

/**
 * The handlers of the reader's flows that [loadFlow] collects; [kind] picks the branch, and each
 * branch casts the value to what its flow emits.
 */
class ReadActivityCoroutine(
    private val activity: ReadActivity,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (kind) {
            // A load of the reader starts (true) or ends (false); a reset of its data is no load.
            0 -> if (value is Boolean) {
                if (value) activity.loadingDialog.show() else activity.loadingDialog.dismiss()
            }
            1 -> openFirstChapter(value as List<Chapter>)
            // The auto-buy switch went through: the user takes the new value, and the loading
            // shown by the switch (ReadPageAction 9) closes.
            2 -> {
                activity.loadingDialog.dismiss()
                val user = UserSession.user
                if (user != null) {
                    // The new auto-buy value arrives as text, so a non-numeric string throws here.
                    val updated = user.copy(autoBuy = (value as String).toInt())
                    // Both the stored user and the flow are set, so readers of either one see the
                    // new value. With no user signed in, nothing changes.
                    UserSession.user = updated
                    UserSession.userFlow.value = updated
                }
            }
            // The pay channels of the cashier desk: the product picked in a pay popup is paid
            // through the first of them.
            4 -> {
                val items = value as List<CashierDeskItem>
                activity.cashierDeskItems = items
                val first = items.firstOrNull()
                // Payment starts only when a channel exists and a product was picked; otherwise
                // the items are just stored.
                if (first != null && activity.selectedProductId.isNotEmpty()) {
                    ReadActivityCallback(activity, 3).invoke(first)
                }
            }
            // The order placed for the product; its payment is not rebuilt here.
            5 -> activity.loadingDialog.dismiss()
            6, 7 -> activity.updateCouponFloat(value as Coupon?)
            // The gold packages and the single purchase offered for a gold chapter.
            9 -> {
                val (packages, single) = value as Pair<List<ProductDetail>, ProductDetail?>
                activity.productList = packages
                activity.defaultProduct = single
                activity.goldChapterPayDialog.productDetail = single
                activity.goldChapterPayDialog.updateProductList(packages)
            }
            // The reward ad of the ad unlock, or null when none could be loaded.
            10 -> activity.rewardAd = value
            // A request of one of the reader's view models failed.
            else -> {
                activity.loadingDialog.dismiss()
                // A value of any other type throws ClassCastException here.
                showToast((value as FlowException).msg)
            }
        }
    }

    /**
     * Opens the chapter the reader was started on (the chapter_id extra, else the saved history
     * entry's chapter, else the first chapter) once the first chapter list arrives, a locked one
     * through its unlock offer.
     */
    private fun openFirstChapter(chapters: List<Chapter>) {
        // Only the first list opens a chapter; later lists and empty ones are ignored.
        if (activity.currentChapter != null || chapters.isEmpty()) return
        val wanted = activity.chapterId ?: activity.comicEntity?.chapterId
        // Given chapter ids a, b and c, a wanted id of b opens b, and an id that matches none
        // opens a.
        val chapter = chapters.firstOrNull { it.chapter_id == wanted } ?: chapters[0]
        // The id is updated so later code sees the chapter that was actually opened.
        activity.chapterId = chapter.chapter_id
        // Loads it when it is open to the user, else offers it for unlocking.
        ReadActivity.F(activity, chapter)
    }
}
