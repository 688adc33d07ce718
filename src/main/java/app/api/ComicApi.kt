/*
 * Each method makes one suspend request through ApiService and unwraps it with apiData(), so a
 * server error code reaches the calling view model as ApiException. List calls turn a reply with
 * no data into an empty list, so callers never get a null list. Single-object calls pass null
 * through. Nothing is cached, so every call makes a new request, and transport failures propagate
 * uncaught.
 */
package app.api

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.AdDetail
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.model.VipBuyerComment

/**
 * The comic API as the view models use it: each call returns the reply's data, or throws
 * ApiException when the server answers with an error code.
 */
class ComicApi(private val api: ApiService) {

    /** Ads of [type] at [position] from [advertiser]. */
    suspend fun loadAds(type: String, position: Int, advertiser: Int): List<AdDetail> =
        api.getAdList(type, position, advertiser).apiData() ?: emptyList()

    /** The user's current coupon, or null when there is none. */
    suspend fun loadCoupon(): Coupon? = api.queryCoupon().apiData()

    /**
     * The details of the coupon with this id, or null when the reply has no data. An error code
     * throws ApiException, as with the other calls.
     */
    suspend fun loadCouponDetail(id: Int): Coupon? = api.couponDetail(id).apiData()

    /** The pay channels of the cashier desk. */
    suspend fun fetchCashierDesk(): List<CashierDeskItem> = api.cashierDesk().apiData() ?: emptyList()

    /** Places an order for [productId], paid through [payType]. */
    suspend fun createOrder(productId: String, payType: String, comicId: String): PayItem? =
        api.order(productId, payType, comicId).apiData()

    /** The gold packages of the top-up page (payment/hot-list). */
    suspend fun fetchGoldList(): List<ProductDetail> = api.getGoldHotProduct().apiData() ?: emptyList()

    /** The products of pay list [type] (payment/list): the VIP packages. */
    suspend fun fetchPayList(type: Int): List<ProductDetail> = api.getPayList(type).apiData() ?: emptyList()

    /** The first-recharge offer (show/newcomer-product), or null when there is none. */
    suspend fun fetchFirstGoldRecharge(): FirstGoldRecharge? = api.getFirstGoldRecharge().apiData()

    /** The signed-in user again (mine/referred-user), with the current balance. */
    suspend fun refreshUser(): User? = api.refreshUser().apiData()

    /** The result of order [orderSn] (notify/get-pay-result). */
    suspend fun fetchPayResult(orderSn: String): PayResult? = api.getPayResult(orderSn).apiData()

    /** What VIP buyers said (payment/comment). */
    suspend fun fetchPayComments(): List<VipBuyerComment> = api.getPayComment().apiData() ?: emptyList()

    /** Receives the coupon on offer (voucher/receive-voucher). */
    suspend fun receiveCoupon(): Coupon? = api.receiveCoupon().apiData()
}
