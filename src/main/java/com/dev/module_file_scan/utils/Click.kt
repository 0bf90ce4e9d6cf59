/*
 * Adds a click handler that draws no press ripple. The interaction source is remembered for each
 * composed use, and onClick fires only while enabled is true.
 */
package com.dev.module_file_scan.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 点击无涟漪
 */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        indication = null,
        interactionSource = interactionSource,
        enabled = enabled,
        onClick = { onClick() }
    )
}
