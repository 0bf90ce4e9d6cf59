/*
 * Shared theme colours, each named after its own hex value.
 */
package com.dev.module_image_processing.ui.theme

import androidx.compose.ui.graphics.Color

val color1E6CFF = Color(0xFF1E6CFF)
val color333 = Color(0xFF333333)
val color999 = Color(0xFF999999)
val colorD41717 = Color(0xFFD41717)
