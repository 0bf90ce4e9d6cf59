/*
 * DownloadCallback receives the progress percent, the saved file or an error text. downloadFile
 * launches in the caller's scope and runs the HTTP transfer on the IO dispatcher. Progress is
 * reported by switching to Main for each chunk. Success and failure are delivered in the scope's
 * own context.
 */
package com.example.module_zqc_docx_tools.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

interface DownloadCallback {
    fun onProgress(percent: Int)
    fun onSuccess(file: File)
    fun onFailure(message: String)
}

/**
 * Downloads url to <external files>/download/<desc>.<type>, telling the callback on the main
 * thread how far it got.
 */
object FileDownloader {
    fun downloadFile(context: Context, url: String, type: String, desc: String, scope: CoroutineScope, callback: DownloadCallback) {
        scope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        // Any status other than 200 throws, which ends in onFailure with a message
                        // such as HTTP 404.
                        if (connection.responseCode != HttpURLConnection.HTTP_OK) error("HTTP ${connection.responseCode}")
                        // This is -1 when the server sends no length. In that case no progress is
                        // reported, only the final result.
                        val total = connection.contentLengthLong
                        // An existing file with the same desc and type is overwritten.
                        val file = File(context.getExternalFilesDir("download"), "$desc.$type")
                        connection.inputStream.use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                var done = 0L
                                var read = input.read(buffer)
                                while (read >= 0) {
                                    output.write(buffer, 0, read)
                                    done += read
                                    // For example, 4,096,000 of 8,192,000 bytes gives 50. done *
                                    // 100 is computed in Long, so large files do not overflow an
                                    // Int.
                                    if (total > 0) withContext(Dispatchers.Main) { callback.onProgress((done * 100 / total).toInt()) }
                                    read = input.read(buffer)
                                }
                            }
                        }
                        file
                    } finally {
                        // Runs on both normal exit and exception, so the connection is released in
                        // every case.
                        connection.disconnect()
                    }
                }
            }.onSuccess { callback.onSuccess(it) }.onFailure { callback.onFailure(it.message ?: "下载失败") }
        }
    }
}
