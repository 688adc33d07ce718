package app.coupon

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Coupon

/** The reader's coupon repository over the comic API. */
class CouponApi {

    /** voucher/user-voucher: the coupon the user holds (the endpoint takes no comic id). */
    suspend fun getCoupons(workId: String): Coupon? = RetrofitClient.apiService.queryCoupon().apiData()
}
