/*
 * Sends a picked image as raw bytes to a remote image service and turns the JSON reply into a
 * result. Each call builds a flow through imageProcess, whose lambda receives a credentials list.
 * That lambda reads the image, posts it with the credentials as headers, and maps a code-200 reply
 * carrying an image to Success and anything else to Error. The three cleanup tools return those
 * states as they are. The tamper check unwraps Success into a ManipulationResult and shows Error
 * as a toast. saveImage writes a result bitmap to public Pictures apart from the flows.
 */
package com.dev.module_image_processing.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_image_processing.ext.imageProcess
import com.dev.module_image_processing.ui.ImageSizeSampledInputStreamExt
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The tamper check's answer: the marked image and the verdict. */
data class ManipulationResult(val resultImage: Bitmap, val isTampered: Boolean)

/**
 * Sends a picked image to the remote image service (the same credentials as the dewarp service)
 * and answers the processed image, or the tamper verdict with its marked image.
 */
class ImageProcessViewModel : ViewModel() {

    /**
     * Built on first request; connecting and reading each wait at most 15 s, and writing keeps the
     * client default.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * The three cleanup tools share processImage and differ only in the service path added to the
     * base url.
     */
    fun watermarkRemove(context: Context, path: String) = processImage(context, path, "image/watermark_remove")

    fun moireRemove(context: Context, path: String) = processImage(context, path, "image/moire_remove")

    fun handwrittenErase(context: Context, path: String) = processImage(context, path, "image/handwritten_erase")

    /** Emits the result once; a refused or failed check shows its message and emits nothing. */
    fun manipulationDetection(context: Context, uri: String): Flow<ManipulationResult> =
        imageProcess { credentials ->
            val reply = post("image/tamper_detect", credentials, readImage(context, uri))
            // Copying image into a local lets the null check smart-cast it; whenever image is
            // non-null, reply.result is non-null too.
            val image = reply.result?.image
            if (reply.code == 200 && image != null) {
                // isTampered == true counts a missing flag as not tampered.
                flowOf(ImageProcessState.Success(ManipulationResult(decode(image), reply.result.isTampered == true)))
            } else flowOf(ImageProcessState.Error("图片识别失败：错误码${reply.code}"))
        }.transform {
            // Only Success and Error are handled; other states are dropped, so collectors receive
            // nothing but results.
            when (it) {
                is ImageProcessState.Success<*> -> emit(it.data as ManipulationResult)
                is ImageProcessState.Error -> ToastUtils.showShort(it.msg)
                else -> {}
            }
        }

    /** Writes [bitmap] as a JPEG into the public Pictures folder; null when that fails. */
    suspend fun saveImage(context: Context, bitmap: Bitmap): File? = withContext(Dispatchers.IO) {
        // Any exception while creating the folder, writing or scanning yields null instead of
        // propagating.
        runCatching {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            // Named by the current time in milliseconds, with a fixed prefix and a .jpg extension.
            val file = File(dir, "IMG_PROCESS_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            // Registers the file with the media store so galleries list it; the scan runs
            // asynchronously with no callback.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
            file
        }.getOrNull()
    }

    private fun processImage(context: Context, path: String, service: String): Flow<ImageProcessState> =
        imageProcess { credentials ->
            val reply = post(service, credentials, readImage(context, path))
            val image = reply.result?.image
            if (reply.code == 200 && image != null) {
                flowOf(ImageProcessState.Success(decode(image).asImageBitmap()))
            } else flowOf(ImageProcessState.Error("图片处理失败：错误码${reply.code}"))
        }

    /**
     * The path goes through the sampled-stream helper; when it returns no stream, an IOException
     * is thrown.
     */
    private fun readImage(context: Context, path: String): ByteArray =
        ImageSizeSampledInputStreamExt.imagePathToInputStream(path, context)?.use { it.readBytes() }
            ?: throw IOException("无法读取图片")

    private fun post(service: String, credentials: List<String>, bytes: ByteArray): ServiceReply {
        // The base url comes from the app.services.url system property, and an invalid value makes
        // toHttpUrl throw. addPathSegments splits on '/', so "image/tamper_detect" adds two
        // segments.
        val url = System.getProperty("app.services.url", "https://api.textin.com/")!!
            .toHttpUrl().newBuilder().addPathSegments(service).build()
        // credentials needs at least two entries: index 0 goes into the app id header and index 1
        // into the secret header.
        val request = Request.Builder()
            .url(url)
            .header("x-ti-app-id", credentials[0])
            .header("x-ti-secret-code", credentials[1])
            .post(bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
            .build()
        // The body is read even for HTTP errors. Text that is not JSON, or an empty body (which
        // Gson parses to null), gives a reply with the HTTP status as code and the raw body as
        // message.
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            return runCatching { Gson().fromJson(body, ServiceReply::class.java) }.getOrNull()
                ?: ServiceReply(response.code, body, null)
        }
    }

    /**
     * Invalid base64 throws IllegalArgumentException, and bytes that are not an image become an
     * IOException instead of a null bitmap.
     */
    private fun decode(base64: String): Bitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("结果图片无法解码")
    }

    /**
     * Gson fills the fields from the JSON by name; a field missing from the JSON stays 0 or null,
     * so a reply without code is treated as an error with code 0.
     */
    private class ServiceReply(val code: Int, val message: String?, val result: ServiceResult?)

    /**
     * image holds base64 text; is_tampered is mapped by SerializedName.
     */
    private class ServiceResult(
        val image: String?,
        @SerializedName("is_tampered") val isTampered: Boolean?
    )
}
