/*
 * Turns a click on the gold chapter dialog into an action, chosen by a kind code fixed for each
 * listener. Pay actions go through payAndDismiss, which switches off the dialog's close callback,
 * closes the dialog and only then calls the dialog's own callback with the chapter or package.
 * Closing and auto-buy skip that step.
 */
package app.popup

import android.view.View
import com.dratedor.oversea.comic.model.ProductDetail
import com.drake.brv.utils.bindingAdapter

/**
 * Clicks of the gold chapter dialog, by [kind]: 0 close, 1 pay (unlock with coins when the user
 * has enough, else buy the checked gold package), 2 single purchase, 3 auto-buy.
 */
class GoldChapterPayClickListener(private val dialog: GoldChapterPayDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val chapter = dialog.chapter
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                // A missing user counts as 0 coins and a missing chapter price as 0. With a score
                // of 30 and a price of 50, the checked package is bought instead of unlocking.
                val score = dialog.user?.score ?: 0
                val price = chapter?.price ?: 0
                if (score >= price) {
                    chapter?.let { payAndDismiss { dialog.onUnlockChapter?.invoke(it) } }
                } else {
                    // With no package checked, the click returns early and the dialog stays open.
                    val product = dialog.binding.rvGoldPackage.bindingAdapter
                        .getCheckedModels<ProductDetail>().firstOrNull() ?: return
                    payAndDismiss { dialog.onPayClick?.invoke(product) }
                }
            }
            2 -> chapter?.let { payAndDismiss { dialog.onSinglePurchaseClick?.invoke(it) } }
            // Auto-buy leaves the dialog open.
            3 -> dialog.onAutoBuyClick?.invoke()
            else -> throw IllegalArgumentException("GoldChapterPayClickListener kind $kind")
        }
    }

    /** Closes the dialog without its close callback, then runs the chosen pay step. */
    private fun payAndDismiss(pay: () -> Unit) {
        // This must be set before dismiss, or closing would also fire the close callback.
        dialog.invokeCloseOnDismiss = false
        dialog.dismiss()
        pay()
    }
}
