package com.example.module_ui_compose.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * 网络请求封装; the setting app.services.url points the client at another backend.
     */
    private val BASE_URL = System.getProperty("app.services.url", "https://api.example/prod/")

    /**
     * One client shared by every call through retrofit.
     */
    private val okHttpClient: OkHttpClient by lazy {
        // callTimeout caps the whole call, including connection retries and redirects.
        OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)       // 设置总的callTimeout为10秒
            .connectTimeout(10, TimeUnit.SECONDS)    // 设置连接超时时间为10秒
            .readTimeout(10, TimeUnit.SECONDS)       // 设置读取超时时间为10秒
            .writeTimeout(10, TimeUnit.SECONDS)      // 设置写入超时时间为10秒
            .retryOnConnectionFailure(true)          // 启用连接失败时自动重试
            .followRedirects(false)                 // 禁止OkHttp自动重定向


            // Logs only the request line and the response status, never headers or bodies.
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))

            .build()

    }
    /**
     * Retrofit needs BASE_URL to end in '/'. ApiService paths resolve against it. Built on first
     * access to the object, which also forces okHttpClient.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()

}
