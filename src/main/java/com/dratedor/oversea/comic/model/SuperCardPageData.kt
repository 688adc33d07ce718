package com.dratedor.oversea.comic.model

/**
 * 超级会员卡聚合数据
 **/
data class SuperCardPageData(
    var sku: ProductDetail = ProductDetail(),
    var topBackground: String? = null,
    var benefits: List<SuperCardBenefit>? = null
)
