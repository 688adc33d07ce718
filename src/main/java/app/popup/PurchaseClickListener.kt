/*
 * Click listener for GoldChapterPayDialog, where the action code picks the path. Code 0 dismisses
 * the dialog. Code 1 clears closedByUser and dismisses with a DelayedAction, and code 2 does the
 * same with a ProductAction for singleProduct. Any other code invokes clickCallback.
 */
package app.popup

import android.view.View
import app.syrinor.ProductAction
import delayed.DelayedAction

@Suppress("UNCHECKED_CAST")
class PurchaseClickListener(
    private val owner: GoldChapterPayDialog,
    private val action: Int

) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        when(action) {
            0 ->{
                val now = System.currentTimeMillis()
                // Each listener instance keeps its own 500 ms debounce, so repeated taps on one
                // view count once.
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (owner as GoldChapterPayDialog).dismiss()
                }
            }
            1 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (owner as GoldChapterPayDialog).closedByUser = false
                    (owner as GoldChapterPayDialog).dismissWith(DelayedAction(owner, 12))
                }
            }
            // With no singleProduct, the click still updates the debounce time but changes nothing
            // else.
            2 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (owner as GoldChapterPayDialog).singleProduct?.let { sku ->
                        (owner as GoldChapterPayDialog).closedByUser = false
                        (owner as GoldChapterPayDialog).dismissWith(ProductAction(2, owner, sku))
                    }
                }
            }
            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (owner as GoldChapterPayDialog).clickCallback?.invoke()
                }
            }

        }
    }
}
