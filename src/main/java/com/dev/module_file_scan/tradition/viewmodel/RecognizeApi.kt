package com.dev.module_file_scan.tradition.viewmodel

import com.dev.module_file_scan.bean.SimilarItem
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

data class TextLine(val text: String = "")

data class TextRecoResult(val lines: List<TextLine> = emptyList())

/** excel: the recognised table as a Base64 .xlsx file. */
data class TableRecoResult(val excel: String? = null)

data class StuffRecoResult(val list: List<SimilarItem> = emptyList())

data class RecognizeReply<T>(val code: Int = 0, val message: String? = null, val result: T? = null)

/**
 * 文字、表格、物体识别 (the recognition service; the picture goes up as raw bytes).
 */
interface RecognizeApi {
    @POST("ai/service/v1/recognize_text")
    suspend fun recognizeText(
        @Header("x-ti-app-id") xi: String, @Header("x-ti-secret-code") xk: String, @Body body: RequestBody
    ): RecognizeReply<TextRecoResult>

    @POST("ai/service/v1/recognize_table")
    suspend fun recognizeTable(
        @Header("x-ti-app-id") xi: String, @Header("x-ti-secret-code") xk: String, @Body body: RequestBody
    ): RecognizeReply<TableRecoResult>

    @POST("ai/service/v1/recognize_stuff")
    suspend fun recognizeStuff(
        @Header("x-ti-app-id") xi: String, @Header("x-ti-secret-code") xk: String, @Body body: RequestBody
    ): RecognizeReply<StuffRecoResult>
}

val recognizeApi: RecognizeApi by lazy {
    Retrofit.Builder()
        .client(OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(System.getProperty("app.services.url", "https://api.textin.com/"))
        .build()
        .create(RecognizeApi::class.java)
}
