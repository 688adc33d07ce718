/*
 * Holds what the unlock flow works with: a product list and an optional single-purchase SKU,
 * chapter flags, coin price, chapter and unlock types, entry source and comic id. It also carries
 * callbacks for paying, single purchase, coin unlock, auto buy, dismiss and time expiry.
 */
package app.popup

import com.dratedor.oversea.comic.model.ProductDetail

data class UnlockConfig(
    val productList: List<ProductDetail>,
    val singlePurchaseSku: ProductDetail?,
    val isSvipChapter: Boolean,
    val isAheadChapter: Boolean,
    val coinPrice: Int,
    val chapterType: Int,
    val unlockType: List<Int>,
    val enterFrom: String,
    val comicId: String,
    val onPayClick: (ProductDetail) -> Unit,
    val onSinglePurchaseClick: (ProductDetail) -> Unit,
    val onUseCoinUnlockClick: () -> Any,
    val onAutoBuyClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onTimeExpire: () -> Any
)
