/*
 * Turns the uri strings handed to the Edit route into pages. Each uri is decoded (sampled down to
 * at most MAX_SIDE pixels on the long side and turned upright by its EXIF orientation) and the new
 * pages are appended to the view model's list. Pages that cannot be read are listed by their
 * 1-based position in uriList.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.asImageBitmap
import androidx.exifinterface.media.ExifInterface
import com.blankj.utilcode.util.LogUtils
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_image_processing.ext.LoadingState

private const val MAX_SIDE = 2048

internal suspend fun List<String>.processImages(context: Context, viewModel: EditViewModel) {
    if (isEmpty()) return
    viewModel.loadingState = LoadingState(true, "正在处理图片…")
    val pages = mutableListOf<EditImageState>()
    val failed = mutableListOf<Int>()
    forEachIndexed { index, uri ->
        val bitmap = runCatching { decodePage(context, Uri.parse(uri)) }
            .onFailure { LogUtils.e("processImages: $uri", it) }
            .getOrNull()
        if (bitmap == null) {
            failed.add(index + 1)
        } else {
            pages.add(EditImageState(uri, bitmap.asImageBitmap(), 0, ColorMatrix(), null))
        }
    }
    viewModel.editImageListState = viewModel.editImageListState + pages
    viewModel.errorImageIndexListState = failed
    viewModel.loadingState = LoadingState()
}

private fun decodePage(context: Context, uri: Uri): Bitmap? {
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sample }
    val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        ?: return null
    val degrees = resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
    if (degrees == 0) return bitmap
    val matrix = Matrix().apply { setRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
