package com.dev.module_file_scan.ui.file_scan.state

import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap

/**
 * One page in the editor: its source uri ([state]), the page image, colour type and matrix, the
 * filtered image (null while unfiltered) and its rotation in degrees.
 */
data class EditImageState(
    val state: String,
    val dewarpImage: ImageBitmap,
    val colorType: Int,
    val colorMatrix: ColorMatrix,
    val filteredImage: ImageBitmap? = null,
    val rotation: Int = 0,
)
