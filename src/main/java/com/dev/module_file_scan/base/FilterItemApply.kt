package com.dev.module_file_scan.base

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.dev.module_file_scan.ui.file_scan.state.FilterItem

/**
 * Returns a new bitmap with this filter applied to [image]; the input is left untouched, so a
 * later filter starts again from the same image.
 */
fun FilterItem.apply(image: ImageBitmap): ImageBitmap? {
    val source = image.asAndroidBitmap().let {
        if (it.config == Bitmap.Config.ARGB_8888) it else it.copy(Bitmap.Config.ARGB_8888, false)
    }
    val width = source.width
    val height = source.height
    val pixels = IntArray(width * height)
    source.getPixels(pixels, 0, width, 0, 0, width, height)
    val result = when (this) {
        FilterItem.Original -> pixels
        FilterItem.Brighten -> pixels.mapColors { c -> c * 1.2f + 25f }
        FilterItem.Gray -> pixels.mapLuminance { l -> l }
        // Threshold at the middle grey: text turns black, paper white.
        FilterItem.BlackAndWhite -> pixels.mapLuminance { l -> if (l < 128) 0 else 255 }
        FilterItem.Sharpen -> sharpen(pixels, width, height)
    }
    return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888).asImageBitmap()
}

private fun clamp(value: Float): Int = value.toInt().coerceIn(0, 255)

private inline fun IntArray.mapColors(channel: (Float) -> Float): IntArray = IntArray(size) {
    val c = this[it]
    Color.argb(
        Color.alpha(c),
        clamp(channel(Color.red(c).toFloat())),
        clamp(channel(Color.green(c).toFloat())),
        clamp(channel(Color.blue(c).toFloat()))
    )
}

private inline fun IntArray.mapLuminance(level: (Int) -> Int): IntArray = IntArray(size) {
    val c = this[it]
    val l = level(clamp(0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)))
    Color.argb(Color.alpha(c), l, l, l)
}

/**
 * 3x3 sharpen kernel (centre 5, the four neighbours -1); edge pixels use their nearest neighbour.
 */
private fun sharpen(pixels: IntArray, width: Int, height: Int): IntArray = IntArray(pixels.size) {
    val x = it % width
    val y = it / width
    val centre = pixels[it]
    val left = pixels[y * width + maxOf(x - 1, 0)]
    val right = pixels[y * width + minOf(x + 1, width - 1)]
    val up = pixels[maxOf(y - 1, 0) * width + x]
    val down = pixels[minOf(y + 1, height - 1) * width + x]
    fun channel(shift: Int): Int {
        fun v(c: Int) = (c shr shift) and 0xFF
        return (5 * v(centre) - v(left) - v(right) - v(up) - v(down)).coerceIn(0, 255)
    }
    (centre and 0xFF000000.toInt()) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
}
