package app.popup

import callback.ActionCallback
import callback.ResultCallback
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ProductDetail

/**
 * Settings for the chapter purchase dialog. productList holds the packages offered;
 * singlePurchaseSku may be null when no single purchase is offered; onDismiss is optional.
 */
data class Config(
    val chapter: Chapter?,
    val productList: List<ProductDetail>,
    val singlePurchaseSku: ProductDetail?,
    val onPayClick: ResultCallback<ProductDetail, Unit>,
    val onSinglePurchaseClick: ResultCallback<Chapter, Unit>,
    val onUnlockChapter: ResultCallback<Chapter, Unit>,
    val onAutoBuyClick: ActionCallback,
    val onDismiss: ActionCallback? = null
)
