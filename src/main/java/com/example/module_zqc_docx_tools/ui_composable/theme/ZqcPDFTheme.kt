/*
 * A Material 3 light scheme in which only the primary colour is replaced by color1E6CFF. All other
 * colour roles keep the library defaults.
 */
package com.example.module_zqc_docx_tools.ui_composable.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.dev.module_image_processing.ui.theme.color1E6CFF

@Composable
fun ZqcPDFTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = color1E6CFF), content = content)
}
