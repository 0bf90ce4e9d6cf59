/*
 * Uploads picked documents to a conversion service and keeps the reply as one result file.
 * fileConvert runs convert on the IO dispatcher and publishes Start, then Success with the file or
 * Error, through fileConvertState. convert posts every input with the source and target format
 * names as one multipart form. It writes the response bytes to a "convert" folder, names the file
 * after the first input, and inserts a history row pointing at it. getPossibleExtensions and
 * resultExtension map the same format names to picker extensions and to the output extension.
 */
package com.dev.module_file_scan.ui.file_convert

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dev.module_file_scan.model.ConvertDatabase
import com.dev.module_file_scan.model.ConvertHistoryEntity
import com.dev.module_image_processing.ext.ImageProcessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 文档转换服务的地址（设置项 app.services.url）
 */
private fun convertServiceUrl() =
    System.getProperty("app.services.url", "http://localhost:8080").trimEnd('/') + "/file/convert"

/**
 * Shared by every FileConvertViewModel and built on first use; uploading and waiting for the
 * converted reply may each take up to 60 s before the call fails.
 */
private val convertClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
}

/**
 * 选择文件时可选的扩展名
 */
fun getPossibleExtensions(format: String): List<String> = when (format) {
    "PDF" -> listOf("pdf")
    "Word" -> listOf("doc", "docx")
    "Excel" -> listOf("xls", "xlsx", "csv")
    "PPT" -> listOf("ppt", "pptx")
    "Image" -> listOf("jpg", "jpeg", "png", "bmp")
    else -> emptyList()
}

/**
 * 转换结果的扩展名
 */
private fun resultExtension(format: String) = when (format) {
    "PDF" -> "pdf"
    "Word" -> "docx"
    "Excel" -> "xlsx"
    "PPT" -> "pptx"
    else -> "png"
}

class FileConvertViewModel : ViewModel() {

    private val _fileConvertState = MutableStateFlow<ImageProcessState?>(null)

    /**
     * Start while uploading, then Success(File) with the converted file, or Error.
     */
    val fileConvertState: StateFlow<ImageProcessState?> = _fileConvertState.asStateFlow()

    /**
     * 上传文件到转换服务，保存转换结果并记入历史记录
     */
    fun fileConvert(uriList: List<Uri>, context: Context, oriFormat: String, destFormat: String) {
        // Only the application context goes into the coroutine, so work that outlives the screen
        // holds no activity.
        val appContext = context.applicationContext
        viewModelScope.launch {
            // Start is set before the work begins, so collectors see it even while an earlier
            // Success or Error is still held.
            _fileConvertState.value = ImageProcessState.Start
            // Any exception from convert becomes Error: unreadable input, HTTP failure, error()
            // calls and IO errors. The text is the exception message, or the class name when the
            // message is null.
            _fileConvertState.value = runCatching {
                withContext(Dispatchers.IO) { convert(uriList, appContext, oriFormat, destFormat) }
            }.fold(
                { ImageProcessState.Success(it) },
                { ImageProcessState.Error("文档转换失败：${it.message ?: it.javaClass.simpleName}") }
            )
        }
    }

    /**
     * Blocking network and disk work, so it must run off the main thread. The history row is
     * inserted only after the result file has been written.
     */
    private suspend fun convert(uriList: List<Uri>, context: Context, oriFormat: String, destFormat: String): File {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("from", oriFormat)
            .addFormDataPart("to", destFormat)
        // Each input is read fully into memory and added as its own "file" part in list order, so
        // the request body holds all inputs at once.
        uriList.forEach { uri ->
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: error("无法读取文件")
            // The part carries the provider's display name, extension included, as its filename.
            body.addFormDataPart("file", displayName(context, uri), bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
        }
        val request = Request.Builder().url(convertServiceUrl()).post(body.build()).build()
        // On a non-2xx status, the body text becomes the exception message; a blank body is
        // replaced by a message with the status code. use closes the response on both paths.
        val result = convertClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error(response.body?.string().orEmpty().ifBlank { "错误码${response.code}" })
            response.body!!.bytes()
        }
        // Prefers app-specific external storage and falls back to internal filesDir when that is
        // unavailable; mkdirs is harmless when the folder exists.
        val dir = context.getExternalFilesDir("convert") ?: File(context.filesDir, "convert")
        dir.mkdirs()
        // Only the first input names the result, minus its last extension. For example,
        // "report.final.docx" converted to PDF becomes report.final_<millis>.pdf.
        val name = displayName(context, uriList.first()).substringBeforeLast('.')
        // Format names that resultExtension does not know produce a .png file.
        val file = File(dir, "${name}_${System.currentTimeMillis()}.${resultExtension(destFormat)}")
        file.writeBytes(result)
        // The stored absolute path is what ConvertHistoryViewModel later deletes together with the
        // row.
        ConvertDatabase.getDatabase(context).convertHistoryDao().insert(
            ConvertHistoryEntity(
                oriFormat = oriFormat,
                destFormat = destFormat,
                destPath = file.absolutePath,
                time = System.currentTimeMillis()
            )
        )
        return file
    }

    /**
     * Asks the provider for DISPLAY_NAME. If the query returns null, has no row, or holds a null
     * name, it falls back to the uri's last path segment, then to "file".
     */
    private fun displayName(context: Context, uri: Uri): String =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"
}
