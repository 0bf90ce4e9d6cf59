/*
 * Gives the Android Bitmap behind a Compose ImageBitmap.
 */
package com.dev.module_file_scan.utils

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

fun ImageBitmap.toBitmap(): Bitmap = asAndroidBitmap()
