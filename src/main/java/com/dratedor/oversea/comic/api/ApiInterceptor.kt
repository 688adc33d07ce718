/*
 * Adds a set of app, device, session and attribution headers to each request passing through this
 * OkHttp interceptor, runs the request and, when debug logging is on, logs the URL, headers,
 * request parameters, status, response body and elapsed time. intercept works in a fixed order: it
 * builds the headers, captures the request body as text, proceeds, reads the whole response body
 * into a string, logs it, and returns the response with a new body made from that string. The
 * private helpers only turn bodies and headers into text for the log, and printLog splits long
 * text into several log calls.
 */
package com.dratedor.oversea.comic.api

import android.os.Build
import android.util.Log

import com.welbeno.common.const_.Const
import com.dratedor.oversea.comic.App

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.readBomAsCharset

import okio.Buffer

import appinfo.AppVersionInfo
import app.gaid.DeviceInfo
import encrypt.MD5

import session.UserSession

class ApiInterceptor : Interceptor {

    companion object {
        private const val TAG = "ApiInterceptor"
        private const val AppName = "Evrimex Comic"
        /**
         * Read once from Const.IS_DEBUG when the companion object is initialized, so it cannot
         * change while the app runs.
         */
        private val isPrintLog = Const.IS_DEBUG
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request? = chain.request()
        // This Android ID goes out as the androidId header, separate from UserSession.deviceId,
        // which is sent as deviceid.
        val deviceId = DeviceInfo.getAndroidId(App.instance)

        val url = request!!.url
        val method = request.method

        var requestBuilder = request.newBuilder()

        // header() replaces any value already set under the same name, so these override headers
        // of the same name set by the caller.
        requestBuilder.header("applicationId", AppVersionInfo.getApplicationId(App.instance))
        requestBuilder.header("versionCode", AppVersionInfo.getVersionCode(App.instance))
        requestBuilder.header("versionName", AppVersionInfo.getVersionName(App.instance))
        requestBuilder.header("brand", Build.BRAND)
        requestBuilder.header("model", Build.MODEL)
        requestBuilder.header("release", Build.VERSION.RELEASE)
        requestBuilder.header("channel", DeviceInfo.getAppName(App.instance))
        requestBuilder.header("os", "Android")
        requestBuilder.header("isAuditor", UserSession.isAuditor.toString())
        // The hash input is the value sent as channel followed by AppName.
        requestBuilder.header("md5", (DeviceInfo.getAppName(App.instance) + AppName).MD5().toString())

        // Signed-out users still send a token header, with an empty value.
        var token = UserSession.user?.accessToken ?: ""
        requestBuilder.header("token", token)

        requestBuilder.header("deviceid", UserSession.deviceId)
        // App name is sent as its comma-separated character codes
        requestBuilder.header("appName", AppName.toCharArray().joinToString(",") { char -> char.code.toString() })
        // Free-text session values are URL-encoded because OkHttp rejects header values that
        // contain characters outside printable ASCII.
        requestBuilder.header(
            "installReferrer",
            URLEncoder.encode(UserSession.installReferrer, "UTF-8")
        )
        requestBuilder.header("country", URLEncoder.encode(UserSession.country ?: "", "UTF-8"))
        requestBuilder.header("city", URLEncoder.encode(UserSession.city ?: "", "UTF-8"))
        requestBuilder.header("prov", URLEncoder.encode(UserSession.prov ?: "", "UTF-8"))
        // These three values are sent as they are, without URL encoding.
        requestBuilder.header("language", UserSession.language)
        requestBuilder.header("distinctId", UserSession.distinctId)
        requestBuilder.header("gaid", UserSession.gaid)

        requestBuilder.header("SEChannelId", UserSession.seChannelId)
        requestBuilder.header(
            "SEChannelName",
            URLEncoder.encode(
                UserSession.seChannelName,
                "UTF-8"
            )
        )

        requestBuilder.header(
            "afMessage",
            URLEncoder.encode(UserSession.afMessage, "UTF-8")
        )

        requestBuilder.header(
            "afStatus",
            URLEncoder.encode(UserSession.afStatus, "UTF-8")
        )

        requestBuilder.header(
            "afChannel",
            URLEncoder.encode(UserSession.afChannel, "UTF-8")
        )

        requestBuilder.header("androidId", deviceId)


        request = requestBuilder.build()

        // The request body is captured before proceed by writing it into a separate buffer for the
        // log.
        val requestBodyString = bodyToString(request.body)

        // The measured time covers only chain.proceed, which is the rest of the chain plus the
        // network round trip.
        val startTime = System.currentTimeMillis()
        val response = chain.proceed(request)
        val endTime = System.currentTimeMillis()

        var responseBody: ResponseBody? = response.body
        val duration = endTime - startTime
        var responseBodyString: String? = ""
        var mediaType: MediaType? = responseBody?.contentType()
        if (responseBody != null) {
            // use closes the source after reading, so the original body is consumed and must be
            // replaced below. A byte order mark at the start wins over the declared charset;
            // otherwise the content-type charset is used, with UTF-8 as the default.
            responseBodyString = responseBody.source().use { source ->
                val charset = responseBody!!.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                source.readString(source.readBomAsCharset(charset))
            }
        }

        val responseCode = response.code
        val responseMessage = response.message

        val responseInfo = """
            |-----------------Start-----------------------
            |请求地址：$url $method headers = ${headersToJson(request.headers)}
            |响应状态：$responseCode $responseMessage Response:
            |请求入参 ： ${bodyToJson(requestBodyString)}
            |响应体：$responseBodyString
            |-----------------End:${duration}毫秒----------------
        """
        printLog(responseInfo.trimMargin(), duration)

        // The original body has been consumed, so pass a fresh copy downstream
        val builder = response.newBuilder()
        val charset = mediaType?.charset() ?: Charsets.UTF_8
        // When the type has no charset, UTF-8 is added so downstream decoding matches the UTF-8
        // bytes written below. For example, application/json becomes application/json;
        // charset=utf-8.
        if (mediaType != null && mediaType.charset() == null) {
            mediaType = ("$mediaType; charset=utf-8").toMediaType()
        }
        val buffer = Buffer().apply {
            // The value cannot be null here because it starts as "" and is only set from
            // readString.
            writeString(responseBodyString!!, charset)
        }
        // The content length is set to the size of the re-encoded bytes.
        responseBody = buffer.asResponseBody(mediaType, buffer.size)
        builder.body(responseBody)

        return builder.build()
    }

    /**
     * A null body gives an empty string, and an IOException while writing gives a placeholder
     * text.
     */
    private fun bodyToString(body: RequestBody?): String {
        try {
            val buffer = Buffer()
            body?.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }
    }

    /**
     * This is for logging only. For example, a=1&b=2 becomes {"a":"1","b":"2"}. Pairs without '='
     * are skipped, only the first two parts of a split are used, so a=b=c gives "a":"b", and keys
     * and values are neither escaped nor URL-decoded.
     */
    private fun bodyToJson(body: String): String {
        try {
            val jsonBuilder = StringBuilder()
            jsonBuilder.append("{")
            val param = body.split("&")
            param.forEachIndexed { index, s ->
                val kv = s.split("=")
                if (kv.size >= 2) {
                    jsonBuilder.append("\"")
                    jsonBuilder.append(kv[0])
                    jsonBuilder.append("\":")
                    jsonBuilder.append("\"")
                    jsonBuilder.append(kv[1])
                    jsonBuilder.append("\"")
                    if (index != param.size - 1) {
                        jsonBuilder.append(",")
                    }
                }
            }
            jsonBuilder.append("}")
            return jsonBuilder.toString()
        } catch (e: Exception) {
            return "BodyToJson Error"
        }
    }

    /**
     * Headers are listed in order, and a repeated name shows up as separate entries.
     */
    private fun headersToJson(headers: Headers): String {
        try {
            val jsonBuilder = StringBuilder()
            jsonBuilder.append("{")
            for (index in 0 until headers.size) {
                jsonBuilder.append("\"")
                jsonBuilder.append(headers.name(index))
                jsonBuilder.append("\":")
                jsonBuilder.append("\"")
                jsonBuilder.append(headers.value(index))
                jsonBuilder.append("\"")
                if (index != headers.size - 1) {
                    jsonBuilder.append(",")
                }
            }
            jsonBuilder.append("}")
            return jsonBuilder.toString()
        } catch (e: Exception) {
            return "headersToJson Error"
        }
    }

    /**
     * Nothing is logged unless isPrintLog is true. Text of up to 3072 characters goes out in one
     * Log.d call; longer text is sent as several pieces of at most that size.
     */
    private fun printLog(logContent: String, time: Long) {
        if (isPrintLog) {
            val maxLogSize = 3 * 1024
            var remainingText = logContent
            if (remainingText.length <= maxLogSize) {
                Log.d(TAG, remainingText)
                return
            }
            while (remainingText.length > maxLogSize) {
                val chunkSize = remainingText.substring(0, maxLogSize)
                Log.d(TAG, chunkSize)
                remainingText = remainingText.replace(chunkSize, "")
            }
            Log.d(TAG, remainingText)
        }
    }
}
