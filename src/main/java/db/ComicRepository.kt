/*
 * Thin suspend wrappers over ApiService. Each method makes one request and unwraps the reply with
 * apiData, so every call handles errors the same way. Arguments pass through unchanged, with two
 * exceptions: loadPages takes sortType before filterType but hands them to getCategoryDetail as
 * filterType then sortType, and loadVipPackages fixes the list type at 1. flowSectionComicListById
 * is the one call with a safe call before apiData, so a null response there yields null rather
 * than an exception. checkOrder and refreshOrders make the identical request, and every result is
 * nullable, so callers meet null data apart from errors.
 */
package db

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.model.User

/**
 * The comic API calls of the view models built on a ComicRepository. Each returns the reply's
 * data, or throws ApiException when the server answers with an error code.
 */
class ComicRepository(private val api: ApiService) {

    /** One page of the genre [categoryId]'s comics with its filters (manga/genre-detail). */
    suspend fun loadPages(categoryId: Int, tagId: Int, sortType: Int, filterType: Int, page: Int, limit: Int): CatalogDetail? =
        api.getCategoryDetail(categoryId, tagId, filterType, sortType, page, limit).apiData()

    /** One page of a home section's whole list (home/recommended-list). */
    suspend fun flowSectionComicListById(id: String, page: Int, limit: Int): List<Recommend?>? =
        api.getMore(id, page, limit)?.apiData()

    /** Turns automatic chapter purchase on or off (mine/auto-purchase). */
    /** The comics the user may like (TaskCenterFetchLambda kind 1). */
    suspend fun fetchComicList(): List<Comic>? = api.getLike().apiData()

    /**
     * autoBuy goes to the server as the string given. The result is whatever apiData unwraps,
     * typed Any? because nothing here reads the data.
     */
    suspend fun setAutoBuy(autoBuy: String): Any? = api.autoBuy(autoBuy).apiData()

    /** Buys one chapter with coins (manga/chapter-purchase). */
    suspend fun purchaseChapter(comicId: String, chapterId: String): Any? = api.buyChapter(comicId, chapterId).apiData()

    /** The gold products the pay page offers (payment/hot-list). */
    suspend fun loadPayInfo(): List<ProductDetail>? = api.getGoldHotProduct().apiData()

    /** The user's coupon (voucher/user-voucher). */
    suspend fun loadCoupons(): Coupon? = api.queryCoupon().apiData()

    /** The state of the user's subscription order (mine/renewal). */
    suspend fun checkOrder(): SubscribeInfo? = api.getSubscribeInfo().apiData()

    /** The subscription order's state read again, for a quiet refresh (mine/renewal). */
    suspend fun refreshOrders(): SubscribeInfo? = api.getSubscribeInfo().apiData()

    /** The result of a paid order (notify/get-pay-result). */
    suspend fun queryOrder(orderId: String): PayResult? = api.getPayResult(orderId).apiData()

    /** The user with the coin balance (mine/referred-user). */
    suspend fun loadWallet(): User? = api.refreshUser().apiData()

    /** The cashier desk's payment methods (order/desk). */
    suspend fun loadPayMethods(): List<CashierDeskItem>? = api.cashierDesk().apiData()

    /** The VIP packages (payment/list, type 1). */
    suspend fun loadVipPackages(): List<ProductDetail>? = api.getPayList(1).apiData()

    /** Places an order for a product with a payment method (order/payment). */
    suspend fun createOrder(id: String, payType: String): PayItem? = api.order(id, payType).apiData()
}
