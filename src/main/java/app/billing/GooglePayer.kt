/*
 * Wraps the Google Play Billing client in suspend functions that return a PaymentResult holding a
 * numeric code, its message from BillingCodes and optional data. pay, consumePurchase,
 * queryAllPurchases and fetchProduct first call ensureConnected, which waits on a connection
 * attempt while ready is false; if it fails, they return lastErrorCode. Product lookups try the
 * in-app type and then the subscription type, and consumePurchase uses that lookup to choose
 * between consuming and acknowledging. Besides the library's response codes, this class produces
 * its own codes 8001 and 9001–9003.
 */
package app.billing

import android.app.Activity
import android.util.Log
import callback.PayCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.dratedor.oversea.comic.App
import connection.BillingConnectionListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import lambda.LazyFactory
import payment.PaymentResult
import util.BillingCodes

/**
 * GooglePayer - Google Play 支付核心类
 *
 * 主要功能:
 * 1. BillingClient连接管理 - 处理与Google Play的连接
 * 2. 产品查询 - 查询应用内产品信息
 * 3. 购买流程 - 启动Google Play支付界面
 * 4. 购买确认 - 确认和消耗购买记录
 * 5. 购买记录 - 查询购买记录
 */
class GooglePayer(context: App) {
    /**
     * Returned as the result code when connecting fails, and as the success code in
     * queryAllPurchases and in fetchProduct's untyped path; nothing in this class assigns it.
     */
    var lastErrorCode: Int = 0
    val handlerLazy = lazy(LazyFactory(this, 11))
    val billingClientLazy = lazy(BillingClientFactory(context, this))
    var callback: PayCallback? = null
    /**
     * While false, every connection-guarded operation starts a new connection attempt first; this
     * class only reads it, never sets it.
     */
    var ready = false

    /**
     * Each access goes through the lazy holder, so BillingClientFactory builds the client on first
     * use and the same instance is reused afterwards.
     */
    val billingClient: BillingClient
        get() = billingClientLazy.value

    /**
     * Pairs a code with its message, e.g. 8001.toPaymentResult("coin_100") gives
     * PaymentResult(8001, BillingCodes.messageOf(8001), "coin_100").
     */
    private fun Int.toPaymentResult(data: Any? = null): PaymentResult =
        PaymentResult(this, BillingCodes.messageOf(this), data)

    /**
     * 检查并建立与 Google Play 的连接
     */
    suspend fun ensureConnected(): Boolean {
        // The coroutine stays suspended until the listener resumes the continuation, so
        // ensureConnected cannot return before the connection callback runs.
        if (!ready) {
            suspendCoroutine<Any?> { continuation ->
                billingClient.startConnection(BillingConnectionListener(AtomicBoolean(), this, continuation))
            }
        }
        // Returns whatever ready holds after resumption, so the connection listener's handling of
        // ready decides the outcome.
        return ready
    }

    /**
     * 启动支付流程
     * @param activity 用于启动支付界面的Activity
     * @param productDetails 要购买的产品详情
     * @param obfuscatedAccountId 混淆的账户ID
     * @param obfuscatedProfileId 混淆的配置文件ID
     */
    suspend fun pay(
        activity: Activity,
        productDetails: ProductDetails,
        obfuscatedAccountId: String?,
        obfuscatedProfileId: String,
    ): PaymentResult {
        // On connection failure no billing UI is shown and the result carries no data.
        if (!ensureConnected()) return lastErrorCode.toPaymentResult()

        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .apply {
                setProductDetails(productDetails)
                // 订阅_返回调用此方法时要使用的基本计划或优惠的优惠ID
                if (productDetails.productType == "subs") {
                    // Only the first subscription offer is used; a subscription with no offers
                    // gets an empty token.
                    setOfferToken(productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: "") // 订阅商品的报价令牌
                }
            }
            .build()

        val params = BillingFlowParams.newBuilder()
            .apply {
                setProductDetailsParamsList(listOf(productParams))
                // A null account id leaves the builder's account id unset, while the profile id is
                // always set.
                obfuscatedAccountId?.let { setObfuscatedAccountId(it) } // 用户购买Google Play提供的产品时与该用户关联的混淆帐户ID，可预防帐户被盗
                setObfuscatedProfileId(obfuscatedProfileId) // 可在关联的Google代表与用户交易时使用的混淆配置文件ID。
            }
            .build()

        // The Billing library returns the result of launching the flow, not the purchase outcome,
        // so a code of 0 means the payment screen opened, not that the user paid.
        val billingResult = billingClient.launchBillingFlow(activity, params)
        Log.d("LumoBilling", "GooglePayer_pay responseCode = ${billingResult.responseCode}")
        return billingResult.responseCode.toPaymentResult()
    }

    /**
     * 处理购买：应用内商品执行消耗，未确认的订阅商品执行确认
     * 注意: 消耗后用户可以再次购买该商品
     */
    suspend fun consumePurchase(purchase: Purchase): PaymentResult {
        // A purchase with no products yields an empty id, which is still attached as data to every
        // result below.
        val productId = purchase.products.firstOrNull() ?: ""
        if (!ensureConnected()) return lastErrorCode.toPaymentResult(productId)

        // purchaseState 为 4 时表示待处理，其余视为已购买
        val purchaseState = purchase.purchaseState
        // Per the Billing library's purchase states, 1 is purchased and 2 is pending; only
        // purchased purchases go on to be consumed or acknowledged.
        when (purchaseState) {
            1 -> Unit
            2 -> return 9002.toPaymentResult(productId) // PURCHASE_PENDING
            else -> return 9003.toPaymentResult(productId) // PURCHASE_UNSPECIFIED
        }

        // The product type is not in the Purchase, so it is looked up again, which can cost up to
        // two product queries.
        val productDetails = findProductDetails(productId)
        val responseCode = when (productDetails?.productType) {
            "inapp" -> {
                val consumeParamsBuilder = ConsumeParams.newBuilder()
                consumeParamsBuilder.setPurchaseToken(purchase.purchaseToken)
                val consumeParams = consumeParamsBuilder.build()
                val result = billingClient.consumePurchase(consumeParams)
                Log.d("LumoBilling", "GooglePayer_consumePurchase consumeResult = $result")
                result.billingResult.responseCode
            }

            "subs" -> {
                // An already acknowledged subscription returns 9001 with no call to the server, so
                // calling this again is harmless for subscriptions.
                purchase.isAcknowledged.let { acknowledged ->
                    if (acknowledged) {
                        9001 // PURCHASE_ACKNOWLEDGED
                    } else {
                        val acknowledgeParamsBuilder = AcknowledgePurchaseParams.newBuilder()
                        acknowledgeParamsBuilder.setPurchaseToken(purchase.purchaseToken)
                        val acknowledgeParams = acknowledgeParamsBuilder.build()
                        val result = billingClient.acknowledgePurchase(acknowledgeParams)
                        Log.d("LumoBilling", "GooglePayer_acknowledgePurchase billingResult = $result")
                        result.responseCode
                    }
                }
            }

            else -> 8001 // PRODUCT_NOT_FOUND
        }
        // The product id comes back as data, so callers can tell which item each result refers to.
        return responseCode.toPaymentResult(productId)
    }

    /**
     * 查询所有购买记录（包括应用内商品和订阅）
     */
    suspend fun queryAllPurchases(): PaymentResult {
        // After a successful connection the reported code is lastErrorCode, not the codes of the
        // two purchase queries below.
        if (!ensureConnected()) return lastErrorCode.toPaymentResult(null)
        val responseCode = lastErrorCode
        val message = BillingCodes.messageOf(responseCode)
        // Both queries run one after the other; their own response codes are ignored and only
        // their lists are used.
        val inapp = queryPurchasesByType("inapp").purchasesList
        val subs = queryPurchasesByType("subs").purchasesList
        // In the combined list the in-app purchases come first, then the subscriptions.
        return PaymentResult(responseCode, message, inapp + subs)
    }

    /**
     * 根据商品ID，依次按应用内商品和订阅查询对应的商品详情
     */
    suspend fun findProductDetails(productId: String): ProductDetails? {
        // Does not call ensureConnected itself, so callers must connect first.
        val productDetailsResultForInapp = queryProductDetails(productId, "inapp")
        val productDetailsForInapp = productDetailsResultForInapp.productDetailsList?.firstOrNull()
        if (productDetailsForInapp != null) {
            return productDetailsForInapp
        }
        // Reached only when the in-app query has no product, so an id that exists under both types
        // resolves to the in-app one.
        val productDetailsResultForSubs = queryProductDetails(productId, "subs")
        return productDetailsResultForSubs.productDetailsList?.firstOrNull()
    }

    /**
     * 查询单个商品详情
     * 未指定商品类型时按应用内商品和订阅依次查询
     */
    suspend fun fetchProduct(productId: String, productType: String?): PaymentResult {
        if (!ensureConnected()) {
            return lastErrorCode.toPaymentResult(null)
        }

        if (productType == null) {
            val productDetails = findProductDetails(productId)
            // With no product found under either type the result is 8001; otherwise lastErrorCode
            // is used, since the query codes are not kept.
            val responseCode = if (productDetails != null) lastErrorCode else 8001
            return responseCode.toPaymentResult(productDetails)
        }

        // 从服务器查询商品详情
        val result = queryProductDetails(productId, productType)
        var responseCode = result.billingResult.responseCode
        val productDetails = result.productDetailsList?.firstOrNull()
        // A successful query with an empty list becomes 8001; any non-zero query code is passed
        // through unchanged with null data.
        if (productDetails == null && responseCode == 0) {
            responseCode = 8001
        }
        return responseCode.toPaymentResult(productDetails)
    }

    /**
     * 从 Google Play 服务器查询商品详情
     *
     * @param productId 商品ID
     * @param productType 商品类型（inapp 或 subs）
     * @return 查询结果包含商品详情
     */
    suspend fun queryProductDetails(productId: String, productType: String): ProductDetailsResult {
        Log.d("LumoBilling", "GooglePayer_queryProductDetails productId = $productId productType = $productType")

        // Always queries a single product, which is why callers read only the first entry of the
        // result list.
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        )
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        val productDetailsResult = billingClient.queryProductDetails(params)

        Log.d(
            "LumoBilling",
            "GooglePayer_queryProductDetails responseCode = ${productDetailsResult.billingResult.responseCode} size = ${productDetailsResult.productDetailsList?.size}",
        )

        // Only the first product and its one-time offer are logged; subscription offers are not.
        productDetailsResult.productDetailsList?.firstOrNull()?.let {
            Log.d(
                "LumoBilling",
                "GooglePayer_productDetails name = ${it.name} title = ${it.title} description = ${it.description}",
            )

            it.oneTimePurchaseOfferDetails?.let { offerDetails ->
                Log.d(
                    "LumoBilling",
                    "GooglePayer_oneTimePurchaseOfferDetails formattedPrice = ${offerDetails.formattedPrice} priceCurrencyCode = ${offerDetails.priceCurrencyCode} priceAmountMicros = ${offerDetails.priceAmountMicros}",
                )
            }
        }

        return productDetailsResult
    }

    /**
     * 从 Google Play 服务器查询购买记录
     *
     * @param productType 商品类型（INAPP 或 SUBS）
     * @return 查询结果包含购买记录列表
     */
    suspend fun queryPurchasesByType(productType: String): PurchasesResult {
        Log.d("LumoBilling", "GooglePayer_queryPurchases productType = $productType")

        // Like queryProductDetails, this does not check the connection; callers must connect
        // first.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val result = billingClient.queryPurchasesAsync(queryPurchasesParams)

        Log.d(
            "LumoBilling",
            "GooglePayer_queryPurchases responseCode = ${result.billingResult.responseCode} size = ${result.purchasesList.size}",
        )

        return result
    }

    /**
     * Codes -2 to 12 match the Billing library's response codes, while 8001 and 9001–9003 are the
     * codes this class returns itself.
     */
    companion object {
        /** 根据响应码返回 支付相关操作的 可读信息 */
        val responseCodes = mutableMapOf(
            // 当前设备不支持请求的功能
            -2 to "FEATURE_NOT_SUPPORTED",
            // 请求提出后已断开与服务的连接
            -1 to "SERVICE_DISCONNECTED",
            // 成功
            0 to "OK",
            // 用户取消了购物交易
            1 to "USER_CANCELED",
            // 服务网络连接断开
            2 to "SERVICE_UNAVAILABLE",
            // 请求中指定的计费 API 版本不支持该请求
            3 to "BILLING_UNAVAILABLE",
            // 请求的产品当前不可用于购买
            4 to "ITEM_UNAVAILABLE",
            // 请求的无效参数
            5 to "DEVELOPER_ERROR",
            // 交易过程中出现致命错误
            6 to "ERROR",
            // 请求购买的商品已归用户所有
            7 to "ITEM_ALREADY_OWNED",
            // 请求消耗物品，但物品不归用户所有
            8 to "ITEM_NOT_OWNED",
            // 与服务的网络连接已断开
            12 to "NETWORK_ERROR",
            // 当前进行购买或确认时指定的商品未找到
            8001 to "PRODUCT_NOT_FOUND",
            // 购买 已确认
            9001 to "PURCHASE_ACKNOWLEDGED",
            // 等待购买
            9002 to "PURCHASE_PENDING",
            // 购买状态未指定
            9003 to "PURCHASE_UNSPECIFIED",
        )
    }
}
