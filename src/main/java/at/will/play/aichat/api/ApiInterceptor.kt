/*
 * Adds a shared set of headers from `HeaderConstant` to every outgoing request, times the call
 * and, in debug mode, logs the URL, the headers with the token masked, the request body, the
 * status and the response body. Reading the response body consumes its stream. The body is
 * therefore read fully into a string, and a rebuilt response with a new body of the same content
 * type is returned, so later converters can still parse it. The private helpers only build log
 * text, and they return fixed fallback strings instead of throwing.
 */
package at.will.play.aichat.api

import android.content.Context

import at.will.play.aichat.common.HeaderConstant
import at.will.play.aichat.log.LogCat

import java.io.IOException

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class ApiInterceptor(val context: Context, private val isDebug: Boolean = false) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //原始请求
        val sendRequest = chain.request()
        //替换成新的请求,加入公共的请求参数
        val url = sendRequest.url
        val newRequest = sendRequest
            .newBuilder()
            .apply {
                // Values are read at request time, so changes to `HeaderConstant` apply to the
                // next request. `addHeader` appends, so a header the caller already set under the
                // same name is sent twice.
                addHeader("applicationId", HeaderConstant.applicationId)
                addHeader("versionCode", HeaderConstant.versionCode)
                addHeader("versionName", HeaderConstant.versionName)
                addHeader("brand", HeaderConstant.brand)
                addHeader("model", HeaderConstant.model)
                addHeader("release", HeaderConstant.release)

                addHeader("channel", HeaderConstant.channel)
                // Here `os` is a fixed literal rather than being read from `HeaderConstant`.
                addHeader("os", "Android")
                addHeader("md5", HeaderConstant.md5)
                addHeader("token", HeaderConstant.token)
                addHeader("deviceid", HeaderConstant.deviceId)
                addHeader("appName", HeaderConstant.appName)
                addHeader("installReferrer", HeaderConstant.installReferrer)
                addHeader("country", HeaderConstant.country)
                addHeader("city", HeaderConstant.city)
                addHeader("prov", HeaderConstant.prov)
                addHeader("language", HeaderConstant.language)

                addHeader("distinctId", HeaderConstant.distinctId)
                addHeader("gaid", HeaderConstant.gAid)
                addHeader("SEChannelId", HeaderConstant.seChannelId)
                addHeader("SEChannelName", HeaderConstant.seChannelName)
            }
            .build()
        // The body is written into a separate buffer for the log before the request proceeds. This
        // happens even when debug is off.
        val body = bodyToString(newRequest.body)
        val startTime = System.currentTimeMillis()
        //发起网络请求
        val sendResponse = chain.proceed(newRequest)
        // Covers `chain.proceed` only: later interceptors, the network and the headers. The body
        // is read afterwards, so its download time is not counted.
        val costTime = System.currentTimeMillis() - startTime
        val contentType = sendResponse.body?.contentType()
        //body数据
        val responseBody = sendResponse.body?.string() ?: ""

        // `trimMargin` strips each line up to and including its leading `|`.
        val message = """
            |-----------------Start-----------------------
            |$url
            |headers = ${headersToJson(newRequest.headers)}
            |${sendRequest.method} RequestParams = ${bodyToJson(body)}
            |${sendResponse.code} ${sendResponse.message} Response:
            |$responseBody
            |-----------------End:${costTime}毫秒----------------
        """.trimMargin()
        if (isDebug) {
            LogCat.d(message, "AiChatModule")
        }
        //重新构建一个sendResponse
        return sendResponse.newBuilder().apply {
            body(responseBody.toResponseBody(contentType))
        }.build()
    }

    /**
     * 将请求参数转成Json
     */
    private fun bodyToJson(params: String): String {
        // Splits the body on `&` and then on `=`. For example, "a=1&b=2" becomes
        // {"a":"1","b":"2"}. Pieces without `=` are skipped, text after a second `=` is dropped,
        // and values are neither decoded nor escaped. A JSON body with no `=` gives "{}".
        return try {
            val sb = StringBuilder()
            sb.append("{")
            val typeList: List<String> = params.split("&")
            for (i in typeList.indices) {
                val indexArr = typeList[i].split("=")
                if (indexArr.size < 2) {
                    continue
                }
                sb.append("\"")
                sb.append(indexArr[0])
                sb.append("\"")
                sb.append(":")
                sb.append("\"")
                sb.append(indexArr[1])
                sb.append("\"")
                if (i != typeList.size - 1) {
                    sb.append(",")
                }
            }
            sb.append("}")
            sb.toString()
        } catch (e: java.lang.Exception) {
            "BodyToJson Error"
        }
    }

    /**
     * 将RequestBody转成字符串
     */
    private fun bodyToString(body: RequestBody?): String {
        // A null body returns early without touching the buffer. An `IOException` while writing
        // yields a placeholder instead of failing the request.
        return try {
            val buffer = Buffer()
            if (body != null) {
                body.writeTo(buffer)
            } else {
                return ""
            }
            // Decodes as UTF-8 whatever charset the body declares.
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    /**
     * headers 构建成Json
     */
    private fun headersToJson(headers: Headers): String {
        return try {
            val sb = StringBuilder()
            sb.append("{")
            // Headers are listed in order, and repeated names appear once per value.
            for (i in 0 until headers.size) {
                val name = headers.name(i)
                sb.append("\"")
                sb.append(name)
                sb.append("\"")
                sb.append(":")
                sb.append("\"")
                //不在日志中输出token
                sb.append(if (name.equals("token", ignoreCase = true)) "***" else headers.value(i))
                sb.append("\"")
                if (i != headers.size - 1) {
                    sb.append(",")
                }
            }
            sb.append("}")
            sb.toString()
        } catch (e: java.lang.Exception) {
            "headersToJson Error"
        }
    }
}
