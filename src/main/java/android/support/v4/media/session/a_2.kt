/*
 * Sends a purchase notice synchronously through Retrofit's execute(), which blocks, so it must not
 * run on the main thread.
 */
package android.support.v4.media.session

import billing.ApiResponse
import com.dratedor.oversea.comic.api.RetrofitClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The app's blocking requester for the Play purchase notice (R8 merged it into this class). */
object a_2 {

    /** Posts [json] to the API's notify/google-pay and returns its code, message and data (the result's JSON text). */
    @JvmStatic
    fun x(json: String): ApiResponse {
        // A null body, as from a non-2xx reply, becomes code -1 instead of an exception. Network
        // failures still throw from execute().
        val body = RetrofitClient.apiService.notifyGooglePay(json.toRequestBody("application/json".toMediaType())).execute().body()
            ?: return ApiResponse(-1, "empty response", null)
        return ApiResponse(body.code, body.msg, body.data)
    }
}
