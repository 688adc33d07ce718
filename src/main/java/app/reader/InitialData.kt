package app.reader

import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail

// 初始化所需的各种数据
internal data class InitialData(
    val payRecommendList: List<Any>,
    val cashierDeskList: List<Any>,
    val cashierDeskLoaded: Boolean,
    val goldProductList: List<Any>,

    val singlePurchaseSku: ProductDetail?,

    val comic: Comic?,
    val chapterList: List<Any>?,
    val coupon: Coupon?,
    val chapterDetailWithCode: DetailWithCode?
    )
