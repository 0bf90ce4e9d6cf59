/*
 * The steps of EditViewModel.saveToFile. The chosen pages (all pages minus the excluded ones, in
 * display order) become one PDF or one JPEG per page in the app's cache. Those files are then
 * copied to public storage (Documents/FileScan for a PDF, Pictures/FileScan for images) with a
 * ScanRecord each, or shared through the FileProvider, to one app when a package name is given and
 * through the system chooser otherwise. The collector stores the records and reports to the screen.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_image_processing.ext.LoadingState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal const val FILE_PROVIDER_AUTHORITY = "com.dev.module_file_scan.fileprovider"

private const val PUBLIC_FOLDER = "FileScan"

/**
 * Emits the chosen pages once, or nothing when every page is excluded.
 */
internal suspend fun FlowCollector<List<EditImageState>>.saveToFileSource(
    all: List<EditImageState>,
    unSelect: List<EditImageState>
) {
    val chosen = all.filter { it !in unSelect }
    if (chosen.isNotEmpty()) emit(chosen)
}

/**
 * Writes the pages into the cache and emits the written files; an empty list when writing failed.
 */
internal fun saveToFileResult(
    pages: List<EditImageState>,
    share: Boolean,
    isPdfType: Boolean,
    context: Context
): Flow<List<File>> = flow {
    val files = runCatching {
        val dir = File(context.cacheDir, if (share) "share" else "save").apply { mkdirs() }
        val name = "SCAN_${System.currentTimeMillis()}"
        if (isPdfType) {
            listOf(writePdf(pages.map { it.pageBitmap() }, File(dir, "$name.pdf")))
        } else {
            pages.mapIndexed { index, page ->
                File(dir, "${name}_${index + 1}.jpg").also { file ->
                    file.outputStream().use { page.pageBitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
            }
        }
    }.onFailure { LogUtils.e("saveToFileResult", it) }.getOrDefault(emptyList())
    emit(files)
}

/**
 * The page as it is shown: the filtered image when a filter was chosen, with its colour matrix.
 */
private fun EditImageState.pageBitmap(): Bitmap {
    val image = (filteredImage ?: dewarpImage).asAndroidBitmap()
    val out = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
    Canvas(out).apply {
        drawColor(android.graphics.Color.WHITE)
        drawBitmap(image, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(colorMatrix.values) })
    }
    return out
}

/**
 * One PDF page per bitmap, each page the size of its bitmap.
 */
private fun writePdf(bitmaps: List<Bitmap>, file: File): File {
    val document = PdfDocument()
    try {
        bitmaps.forEachIndexed { index, bitmap ->
            val info = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create()
            val page = document.startPage(info)
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
        }
        file.outputStream().use { document.writeTo(it) }
    } finally {
        document.close()
    }
    return file
}

/**
 * Saves the files to public storage and/or shares them. Emits the uris of the saved (or shared)
 * files, or an empty list when that failed.
 */
internal suspend fun FlowCollector<List<String>>.saveTransformed(
    files: List<File>,
    saveToPublic: Boolean,
    context: Context,
    share: Boolean,
    packageName: String?
) {
    var result = files
    if (saveToPublic && files.isNotEmpty()) {
        result = runCatching {
            val isPdf = files.first().extension == "pdf"
            val dir = File(
                Environment.getExternalStoragePublicDirectory(
                    if (isPdf) Environment.DIRECTORY_DOCUMENTS else Environment.DIRECTORY_PICTURES
                ), PUBLIC_FOLDER
            ).apply { mkdirs() }
            files.map { file ->
                file.copyTo(File(dir, file.name), overwrite = true).also { file.delete() }
            }.also { saved ->
                MediaScannerConnection.scanFile(context, saved.map { it.path }.toTypedArray(), null, null)
            }
        }.onFailure { LogUtils.e("saveTransformed", it) }.getOrDefault(emptyList())
    }
    if (share && result.isNotEmpty() && !withContext(Dispatchers.Main) { shareFiles(context, result, packageName) }) {
        result = emptyList()
    }
    emit(result.map { Uri.fromFile(it).toString() })
}

private fun shareFiles(context: Context, files: List<File>, packageName: String?): Boolean {
    val uris = ArrayList(files.map { FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, it) })
    val intent = if (uris.size == 1) {
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.first())
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    }
    intent.type = if (files.first().extension == "pdf") "application/pdf" else "image/jpeg"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return try {
        if (packageName != null) {
            context.startActivity(intent.setPackage(packageName))
        } else {
            context.startActivity(Intent.createChooser(intent, "分享到"))
        }
        true
    } catch (e: ActivityNotFoundException) {
        ToastUtils.showShort("未安装该应用")
        false
    }
}

internal fun saveToFileEmpty() {
    ToastUtils.showShort("请至少选择一张图片")
}

internal fun EditViewModel.saveToFileStart(saveToPublic: Boolean) {
    loadingState = LoadingState(true, if (saveToPublic) "正在保存…" else "正在生成分享文件…")
}

internal fun EditViewModel.saveToFileCompletion(action: Throwable?) {
    loadingState = LoadingState()
    action?.let { LogUtils.e("saveToFile", it) }
}

/**
 * Stores a ScanRecord for each file saved to public storage, then reports success to [saveCallback].
 */
internal fun EditViewModel.saveToFileCollector(
    saveCallback: (Boolean) -> Unit,
    saveToPublic: Boolean,
    isPdfType: Boolean
): FlowCollector<List<String>> = FlowCollector { uris ->
    val success = uris.isNotEmpty()
    if (saveToPublic) uris.forEach { scanDao.insert(buildScanRecord(it)) }
    withContext(Dispatchers.Main) {
        saveCallback(success)
        if (saveToPublic) {
            ToastUtils.showShort(
                if (!success) "保存失败"
                else if (isPdfType) "PDF已保存到Documents/$PUBLIC_FOLDER"
                else "图片已保存到Pictures/$PUBLIC_FOLDER"
            )
        }
    }
}
