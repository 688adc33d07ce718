package app.api

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.AdDetail
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.PayItem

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

    suspend fun loadCouponDetail(id: Int): Coupon? = api.couponDetail(id).apiData()

    /** The pay channels of the cashier desk. */
    suspend fun fetchCashierDesk(): List<CashierDeskItem> = api.cashierDesk().apiData() ?: emptyList()

    /** Places an order for [productId], paid through [payType]. */
    suspend fun createOrder(productId: String, payType: String, comicId: String): PayItem? =
        api.order(productId, payType, comicId).apiData()
}
