package com.dratedor.oversea.comic.model

/**
 * Every field has a default, so Gson or a no-argument call can build one with missing keys. Price
 * fields stay nullable strings, while symbol, corner_mark, desc and strikethrough default to
 * empty. The checked and isMoreItem fields are set on the client, not read from the product data.
 */
data class ProductDetail(
        var id: String = "",
        var price: String? = null,
        var originalPrice: String? = null,
        var equivalentPrice: String? = null,
        var title: String? = null,
        var symbol:String = "", //货币标识
        var send_coin: Int = 0,// 赠币
        var type: Int = 0,
        var is_first: Int = 0,
        var center_info: String? = null,
        var sub_title_a: String? = null,
        var sub_title_b: String? = null,
        var sub_title_c: String? = null,
        var corner_mark: String = "",
        var desc: String = "",
        var strikethrough: String = "",
        val icon:String = "",
        val isRenewal:Int = 0,
        var checked: Boolean = false, //  是否选中
        var isMoreItem: Boolean = false, // 是否 是更多 底部的item
        var coupon: Coupon? = null
) {
    /** Takes this product's store price from [storePrices] (by product id), when the store has one. */
    fun updatePrice(storePrices: Map<String, String>) {
        storePrices[id]?.let { price = it }
    }
}
