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
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_image_processing.ext.LoadingState
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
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
 * The page as it is shown: the filtered image when a filter was chosen, with its colour matrix
 * (the 4x5 matrix of ColorMatrix, applied to each pixel) unless that is the identity.
 */
private fun EditImageState.pageBitmap(): Bitmap {
    val image = (filteredImage ?: dewarpImage).asAndroidBitmap()
    val m = colorMatrix.values
    if (m.contentEquals(ColorMatrix().values)) return image
    val pixels = IntArray(image.width * image.height)
    image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
    for (i in pixels.indices) {
        val c = pixels[i]
        val v = floatArrayOf(Color.red(c).toFloat(), Color.green(c).toFloat(), Color.blue(c).toFloat(), Color.alpha(c).toFloat())
        fun row(r: Int) = (m[r * 5] * v[0] + m[r * 5 + 1] * v[1] + m[r * 5 + 2] * v[2] + m[r * 5 + 3] * v[3] + m[r * 5 + 4])
            .toInt().coerceIn(0, 255)
        pixels[i] = Color.argb(row(3), row(0), row(1), row(2))
    }
    return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
}

/**
 * A PDF with one page per bitmap, each page the size of its bitmap and showing it as a JPEG.
 */
private fun writePdf(bitmaps: List<Bitmap>, file: File): File {
    val out = ByteArrayOutputStream()
    val offsets = mutableListOf<Int>()
    fun write(text: String) = out.write(text.toByteArray(Charsets.ISO_8859_1))
    // Objects: 1 catalog, 2 page tree, then for page i: 3+3i page, 4+3i contents, 5+3i image.
    fun obj(dictionary: String, stream: ByteArray? = null) {
        offsets.add(out.size())
        write("${offsets.size} 0 obj\n$dictionary\n")
        if (stream != null) {
            write("stream\n")
            out.write(stream)
            write("\nendstream\n")
        }
        write("endobj\n")
    }
    write("%PDF-1.4\n")
    obj("<< /Type /Catalog /Pages 2 0 R >>")
    val kids = bitmaps.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }
    obj("<< /Type /Pages /Kids [$kids] /Count ${bitmaps.size} >>")
    bitmaps.forEachIndexed { index, bitmap ->
        val w = bitmap.width
        val h = bitmap.height
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val contents = "q $w 0 0 $h 0 0 cm /Im0 Do Q".toByteArray(Charsets.ISO_8859_1)
        obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] " +
                "/Resources << /XObject << /Im0 ${5 + 3 * index} 0 R >> >> /Contents ${4 + 3 * index} 0 R >>")
        obj("<< /Length ${contents.size} >>", contents)
        obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB " +
                "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
    }
    val xref = out.size()
    write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { write(String.format(Locale.US, "%010d 00000 n \n", it)) }
    write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    file.writeBytes(out.toByteArray())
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
