/*
 * Builds a JSON notice of a Google Play purchase result and sends it with the order number and any
 * error text. It then turns the reply into the returned ApiResponse, whose PayResult2 starts at
 * status 2000. The reply's code and msg are copied onto the response. A 200 reply fills payStatus
 * and details, any other code fills details only, and any exception fills details with code -1.
 */
package app.coroutine

import android.util.Log
import billing.ApiResponse
import billing.Details
import billing.PayResult2
import com.android.billingclient.api.Purchase
import org.json.JSONObject

/**
 * 向服务器通知 Google 支付结果
 */
class PurchaseNotifier {
    suspend fun postPurchaseNotice(orderSN: String?, purchase: Purchase?, errorMsg: String?): ApiResponse {
        val payResult = PayResult2(2000)
        // ret starts at code -1 and shares payResult, so a throw before the reply is read still
        // returns code -1.
        val ret =  ApiResponse(-1, null, payResult)

        // 平台传递参数给后台
        val params = JSONObject()
        // org.json drops a key whose value is null, so a null orderSN leaves orderSN out of
        // params.
        params.put("orderSN", orderSN)
        // Purchase 传递给api
        purchase?.let {
            val googlePurchase = JSONObject()

            googlePurchase.put("orderId", it.orderId)

            googlePurchase.put(
                "packageName",
                it.packageName
            )

            val products = purchase.products
            // Only the first product id is sent; an empty list puts null, so productId is left
            // out.
            googlePurchase.put("productId", if (products.isNotEmpty()) products[0] else null)

            googlePurchase.put(
                "purchaseTime",
                it.purchaseTime
            )

            googlePurchase.put("purchaseState", it.purchaseState)

            googlePurchase.put("purchaseToken", purchase.purchaseToken)
            // With no account identifiers, both account id keys are left out.
            val accountIdentifiers = purchase.accountIdentifiers
            googlePurchase.put("obfuscatedAccountId", accountIdentifiers?.obfuscatedAccountId)
            googlePurchase.put("obfuscatedProfileId", accountIdentifiers?.obfuscatedProfileId)
            googlePurchase.put(
                "quantity",
                it.quantity
            )
            googlePurchase.put(
                "acknowledged",
                it.isAcknowledged
            )

            params.put("googlePurchase", googlePurchase)
        }

        errorMsg?.let { params.put("errorMessage", it) }

        val applyPayUrl = "https://api.shop.example/notify/google-pay"
        Log.d("StorePay", "url = $applyPayUrl request params = ${params}")
        try {
            // The body is the params JSON text; only the reply's code, msg and data are read
            // afterwards.
            val response = android.support.v4.media.session.a_2.x(params.toString())
            ret.code = response.code
            ret.msg = response.msg
            Log.d("StorePay", "HttpRequester_consume response = ${response.data}")
            if (response.code == 200) {
                // Null data becomes "", and JSONObject("") throws, which lands in the outer catch
                // with code -1.
                val decrypt = response.data as String? ?: ""
                Log.d("StorePay", "HttpRequester_consume decrypt = ${decrypt}")
                val json = JSONObject(decrypt)
                // A missing or non-Int payStatus becomes null, which later becomes 2000; for
                // example, {"payStatus":"1"} fails the cast and yields 2000.
                val payStatus = try {
                    json.get("payStatus") as Int
                } catch (e: Exception) {
                    null
                }
                val detailsObj = try {
                    json.get("details") as JSONObject
                } catch (e: Exception) {
                    null
                }
                var details: Details? = null
                if (detailsObj != null) {
                    details = Details()
                    // A missing or non-Int code becomes 0, while a missing msg stays null.
                    details.code = try {
                        detailsObj.get("code") as Int
                    } catch (e: Exception) {
                        null
                    } ?: 0
                    details.msg = try {
                        detailsObj.get("msg") as String
                    } catch (e: Exception) {
                        null
                    }
                }

                payResult?.payStatus = payStatus ?: 2000
                payResult?.details = details
            } else {
                // payStatus keeps its starting 2000 here; only details record the failed code and
                // msg.
                payResult?.details = Details(response.code, response.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The message joins the URL, the exception class name and its message so the failure
            // can be traced.
            payResult?.details = Details(-1, applyPayUrl + " " + e.javaClass.name + ": " + e.message)
        }

        return ret
    }
}
