package app.billing

import I2.b_2
import I2.d_2
import I2.e_2
import I2.f_2
import I2.g_2
import I2.i_2
import I2.j_2
import I2.n_2
import I2.o_2
import I2.p_2
import I2.q_2
import I2.r
import I2.s_2
import I2.t_2
import I2.u_2
import I2.x_2
import X2.s0
import android.app.Activity
import android.util.Log
import callback.PayCallback
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzbs
import com.google.android.gms.internal.play_billing.zzic
import com.dratedor.oversea.comic.App
import connection.BillingConnectionListener
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.z_2
import lambda.LazyFactory
import app.syrinor.E_2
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
    var lastErrorCode: Int = 0
    val handlerLazy = s0.E(LazyFactory(this, 11))
    val billingClientLazy = s0.E(BillingClientFactory(context, this))
    var callback: PayCallback? = null
    var ready = false

    val billingClient: d_2
        get() = billingClientLazy.value as d_2

    private fun Int.toPaymentResult(data: Any? = null): PaymentResult =
        PaymentResult(this, BillingCodes.messageOf(this), data)

    /**
     * 检查并建立与 Google Play 的连接
     */
    suspend fun ensureConnected(): Boolean {
        // Once ready is true no reconnect is attempted here, so later calls skip the connection
        // listener and return true directly.
        if (!ready) {
            suspendCoroutine<Any?> { continuation ->
                billingClient.f(BillingConnectionListener(z_2(), this, continuation))
            }
        }
        // ready is read again after the listener resumes, so a failed connection returns false and
        // callers report lastErrorCode.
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
        productDetails: o_2,
        obfuscatedAccountId: String?,
        obfuscatedProfileId: String,
    ): PaymentResult {
        // The failure code returned here is whatever the last connection attempt left in
        // lastErrorCode.
        if (!ensureConnected()) return lastErrorCode.toPaymentResult()

        val productParams = f_2.a()
            .apply {
                v(productDetails)
                // 订阅_返回调用此方法时要使用的基本计划或优惠的优惠ID
                if (productDetails.d == "subs") {
                    // Only the first offer is used; when there are no offers an empty token is
                    // sent rather than skipping the call.
                    u((productDetails.j?.firstOrNull() as n_2?)?.a() ?: "") // 订阅商品的报价令牌
                }
            }
            .i()

        val params = g_2.a()
            .apply {
                // The purchase flow always holds exactly one product.
                A(listOf(productParams))
                y(obfuscatedAccountId) // 用户购买Google Play提供的产品时与该用户关联的混淆帐户ID，可预防帐户被盗
                z(obfuscatedProfileId) // 可在关联的Google代表与用户交易时使用的混淆配置文件ID。
            }
            .g()

        val billingResult = billingClient.d(activity, params)
        Log.d("LumoBilling", "GooglePayer_pay responseCode = ${billingResult.a}")
        return billingResult.a.toPaymentResult()
    }

    /**
     * 处理购买：应用内商品执行消耗，未确认的订阅商品执行确认
     * 注意: 消耗后用户可以再次购买该商品
     */
    suspend fun consumePurchase(purchase: Purchase): PaymentResult {
        // Only the first product id of the purchase is used; an empty product list gives "", which
        // then fails the details lookup and yields 8001.
        val productId = purchase.b().firstOrNull() as String? ?: ""
        if (!ensureConnected()) return lastErrorCode.toPaymentResult(productId)

        // purchaseState 为 4 时表示待处理，其余视为已购买
        val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
        // Pending purchases must not be consumed or acknowledged, so they return early with 9002
        // and carry the product id.
        when (purchaseState) {
            1 -> Unit
            2 -> return 9002.toPaymentResult(productId) // PURCHASE_PENDING
            else -> return 9003.toPaymentResult(productId) // PURCHASE_UNSPECIFIED
        }

        val productDetails = findProductDetails(productId)
        // The product type comes from a fresh details query, not from the purchase; if neither the
        // inapp nor the subs lookup finds the product, the result is 8001 even though the purchase
        // exists.
        val responseCode = when (productDetails?.d) {
            "inapp" -> {
                val consumeParamsBuilder = j_2.c()
                consumeParamsBuilder.d(purchase.c())
                val consumeParams = consumeParamsBuilder.b()
                val client = billingClient
                val deferred = E_2.a()
                client.b(D2.c_2(deferred, 4), consumeParams)
                val result = deferred.i() as I2.k
                Log.d("LumoBilling", "GooglePayer_consumePurchase consumeResult = $result")
                result.a().a
            }

            "subs" -> {
                // A missing "acknowledged" field defaults to true, so such a subscription returns
                // 9001 and is never acknowledged here.
                purchase.c.optBoolean("acknowledged", true).let { acknowledged ->
                    if (acknowledged) {
                        9001 // PURCHASE_ACKNOWLEDGED
                    } else {
                        val acknowledgeParamsBuilder = b_2.c()
                        acknowledgeParamsBuilder.e(purchase.c())
                        val acknowledgeParams = acknowledgeParamsBuilder.b()
                        val client = billingClient
                        val deferred = E_2.a()
                        client.a(acknowledgeParams, Ka.i_2(deferred, 3))
                        val result = deferred.i() as i_2
                        Log.d("LumoBilling", "GooglePayer_acknowledgePurchase billingResult = $result")
                        result.a
                    }
                }
            }

            else -> 8001 // PRODUCT_NOT_FOUND
        }
        return responseCode.toPaymentResult(productId)
    }

    /**
     * 查询所有购买记录（包括应用内商品和订阅）
     */
    suspend fun queryAllPurchases(): PaymentResult {
        if (!ensureConnected()) return lastErrorCode.toPaymentResult(null)
        // This reports the code left by the last connection attempt, not the results of the two
        // queries below, so a failing inapp or subs query is not reflected in the code.
        val responseCode = lastErrorCode
        val message = BillingCodes.messageOf(responseCode)
        val inapp = queryPurchasesByType("inapp").b
        val subs = queryPurchasesByType("subs").b
        // The in-app purchases always come first in the combined list, followed by the
        // subscriptions.
        return PaymentResult(responseCode, message, inapp + subs)
    }

    /**
     * 根据商品ID，依次按应用内商品和订阅查询对应的商品详情
     */
    suspend fun findProductDetails(productId: String): o_2? {
        // In-app is tried first, so an id that exists as both types always resolves to the in-app
        // product and costs two queries only when in-app misses.
        val productDetailsResultForInapp = queryProductDetails(productId, "inapp")
        val productDetailsForInapp = productDetailsResultForInapp.b()?.firstOrNull() as o_2?
        if (productDetailsForInapp != null) {
            return productDetailsForInapp
        }
        val productDetailsResultForSubs = queryProductDetails(productId, "subs")
        return productDetailsResultForSubs.b()?.firstOrNull() as o_2?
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
            // On a hit this passes on lastErrorCode from the connection, not the query's own code;
            // a miss on both types gives 8001.
            val responseCode = if (productDetails != null) lastErrorCode else 8001
            return responseCode.toPaymentResult(productDetails)
        }

        // 从服务器查询商品详情
        val result = queryProductDetails(productId, productType)
        var responseCode = result.a().a
        val productDetails = result.b()?.firstOrNull() as o_2?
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
    suspend fun queryProductDetails(productId: String, productType: String): p_2 {
        Log.d("LumoBilling", "GooglePayer_queryProductDetails productId = $productId productType = $productType")

        val productList = ArrayList<t_2>()
        val productBuilder = s_2()
        productBuilder.a = productId
        productBuilder.b = productType
        // These checks run in order, so a "first_party" type fails before any null id or type is
        // noticed.
        if ("first_party" == productBuilder.b) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (productBuilder.a == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (productBuilder.b == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        productList.add(t_2(productBuilder))

        val paramsBuilder = r()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // 除 play_pass_subs 外，所有商品必须属于同一类型
        val productTypes = HashSet<String?>()
        for (product in productList) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.a = zzbs.zzj(productList)
        val client = billingClient
        if (paramsBuilder.a == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        val params = r()
        params.a = paramsBuilder.a

        val deferred = E_2.a()
        client.e(params, D2.d_2(deferred))
        // This blocks the coroutine until the details listener fills the deferred.
        val productDetailsResult = deferred.i() as p_2

        Log.d(
            "LumoBilling",
            "GooglePayer_queryProductDetails responseCode = ${productDetailsResult.a().a} size = ${productDetailsResult.b()?.size}",
        )

        (productDetailsResult.b()?.firstOrNull() as o_2?)?.let {
            Log.d(
                "LumoBilling",
                "GooglePayer_productDetails name = ${it.f} title = ${it.e} description = ${it.g}",
            )

            it.a()?.let { offerDetails ->
                Log.d(
                    "LumoBilling",
                    "GooglePayer_oneTimePurchaseOfferDetails formattedPrice = ${offerDetails.a()} priceCurrencyCode = ${offerDetails.d()} priceAmountMicros = ${offerDetails.c()}",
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
    suspend fun queryPurchasesByType(productType: String): q_2 {
        Log.d("LumoBilling", "GooglePayer_queryPurchases productType = $productType")

        val queryPurchasesParamsBuilder = u_2(0)
        queryPurchasesParamsBuilder.b = productType
        if (queryPurchasesParamsBuilder.b == null) {
            throw IllegalArgumentException("Product type must be set")
        }
        val queryPurchasesParams = u_2(queryPurchasesParamsBuilder)

        val client = billingClient
        val deferred = E_2.a()
        val listener = B2.a_2()
        listener.a = deferred
        val billingClientImpl = client as e_2
        // 提交异步查询；未能提交时直接以空列表回调
        if (e_2.h(
                I2.z_2(billingClientImpl, listener, queryPurchasesParams.b),
                30000L,
                x_2(1, billingClientImpl, listener),
                billingClientImpl.t(),
                billingClientImpl.g(),
            ) == null
        ) {
            val billingResult = billingClientImpl.w()
            billingClientImpl.C(9, billingResult, zzic.MISSING_RESULT_FROM_EXECUTE_ASYNC)
            listener.A(billingResult, zzbs.zzk())
        }
        // This waits until the listener completes the deferred, either from the real query or from
        // the empty-list fallback above.
        val result = deferred.i() as q_2

        Log.d(
            "LumoBilling",
            "GooglePayer_queryPurchases responseCode = ${result.a.a} size = ${result.b.size}",
        )

        return result
    }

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
