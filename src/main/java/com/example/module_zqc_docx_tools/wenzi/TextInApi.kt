package com.example.module_zqc_docx_tools.wenzi

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

data class DewarpImage(val image: String = "")

data class DewarpResult(val code: Int = 0, val message: String? = null, val result: DewarpImage = DewarpImage())

/**
 * 文档矫正接口: the page picture goes up as raw bytes, the corrected one comes back in Base64.
 */
interface TextInApi {
    @POST("ai/service/v1/dewarp")
    suspend fun dewarp(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") secretCode: String,
        @Body body: RequestBody,
    ): DewarpResult
}
