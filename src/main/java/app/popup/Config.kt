/*
 * Bundles what a purchase popup needs: an optional chapter, the product list, an optional
 * single-purchase product, and the callbacks for paying, single purchase, unlocking and auto-buy,
 * plus an optional onDismiss that defaults to null.
 */
package app.popup

import kotlin.Function0
import kotlin.Function1
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ProductDetail

data class PurchaseConfig(
    val chapter: Chapter?,
    val productList: List<ProductDetail>,
    val singlePurchaseSku: ProductDetail?,
    val onPayClick: Function1<ProductDetail, Unit>,
    val onSinglePurchaseClick: Function1<Chapter, Unit>,
    val onUnlockChapter: Function1<Chapter, Unit>,
    val onAutoBuyClick: Function0<Unit>,
    val onDismiss: Function0<Unit>? = null
)
