package app.popup

import kotlin.Function0 as ActionCallback
import kotlin.Function1 as ResultCallback
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ProductDetail

/**
 * Settings for the chapter purchase dialog. productList holds the packages offered;
 * singlePurchaseSku may be null when no single purchase is offered; onDismiss is optional.
 */
data class PurchaseConfig(
    val chapter: Chapter?,
    val productList: List<ProductDetail>,
    val singlePurchaseSku: ProductDetail?,
    val onPayClick: ResultCallback<ProductDetail, Unit>,
    val onSinglePurchaseClick: ResultCallback<Chapter, Unit>,
    val onUnlockChapter: ResultCallback<Chapter, Unit>,
    val onAutoBuyClick: ActionCallback<Unit>,
    val onDismiss: ActionCallback<Unit>? = null
)
