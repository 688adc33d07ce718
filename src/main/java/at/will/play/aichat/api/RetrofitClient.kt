/*
 * Builds the shared Retrofit instance once: `init` sets a 30-second connect timeout, the header
 * and logging interceptor, the base URL and a Gson converter. `create` then makes API proxies from
 * it. Calling `create` before `init` fails, because `retrofit` is an unassigned `lateinit`.
 */
package at.will.play.aichat.api

import android.content.Context

import at.will.play.aichat.common.HeaderConstant

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private lateinit var retrofit: Retrofit

    fun <T> create(api: Class<T>): T {
        return retrofit.create(api)
    }

    fun init(host: String, context: Context) {
        //Retrofit请求构建
        val builder = Retrofit.Builder()
        //OkHttpClient请求
        val httpClient = OkHttpClient.Builder()
        //超时时间
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        //拦截,自定义logger
        httpClient.addInterceptor(ApiInterceptor(context, HeaderConstant.debug))
        builder.client(httpClient.build())
        //设置服务器域名
        builder.baseUrl(host)
        //设置数据转换方式
        val gson = Gson()
        builder.addConverterFactory(GsonConverterFactory.create(gson))

        retrofit = builder.build()
    }
}
