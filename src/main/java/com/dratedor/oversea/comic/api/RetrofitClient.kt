/*
 * Builds the single OkHttp client and Retrofit instance behind ApiService, then fills the request
 * headers. init must run before apiService is read, because reading a lateinit property first
 * throws UninitializedPropertyAccessException.
 */
package com.dratedor.oversea.comic.api

import com.google.gson.Gson

import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private lateinit var retrofit: Retrofit
    lateinit var apiService: ApiService

    fun init() {
        val httpClient = with(OkHttpClient.Builder()) {
            connectTimeout(20, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            readTimeout(5, TimeUnit.SECONDS)
            // callTimeout spans the whole call, connecting included. A connect that takes 8 s
            // therefore ends at 5 s, even though connectTimeout allows 20.
            callTimeout(5, TimeUnit.SECONDS)
            addInterceptor(ApiInterceptor())
            build()
        }
        // Retrofit rejects a base URL whose path does not end in a slash, and that includes one
        // supplied through comic.api.url.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("comic.api.url", "https://api.app.example/"))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        apiService = retrofit.create(ApiService::class.java)
        HeaderInit.initHeader()
    }

    /** The host check of the app's TLS connections: the platform's default verifier. */
    @JvmStatic
    fun verifyHost(hostname: String, session: SSLSession): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
