/*
 * Sends raw image bytes to a remote dewarping service through a Retrofit client and turns the
 * reply into an image-processing state flow. The client is built once, on first use, with
 * 15-second read and connect timeouts. dewarp runs inside imageProcess, which supplies the two
 * values sent ahead of the request body. It emits Success with the decoded bitmap only when the
 * reply code is 200; any other code becomes an Error that carries the code.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_image_processing.ext.imageProcess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 文档矫正
 */
val textInApi: TextInApi by lazy {
    val builder = OkHttpClient.Builder()
        .readTimeout(15000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
    Retrofit.Builder()
        .client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(System.getProperty("app.services.url", "https://api.textin.com/"))
        .build()
        .create(TextInApi::class.java)
}

internal suspend fun dewarp(bytes: ByteArray): Flow<ImageProcessState> = imageProcess {
    with(textInApi) {
        val body = bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        val dewarpImageResult = dewarp(it[0], it[1], body)
        if (dewarpImageResult.code == 200) {
            // The result image arrives as Base64 text, so it is decoded to bytes before
            // BitmapFactory builds the bitmap from them.
            val decode = Base64.decode(dewarpImageResult.result.image, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decode, 0, decode.size).asImageBitmap()
                .let { flowOf(ImageProcessState.Success(it)) }
        } else flowOf(ImageProcessState.Error("图片处理失败：错误码${dewarpImageResult.code}"))
    }
}
