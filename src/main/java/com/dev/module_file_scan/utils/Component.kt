/*
 * Gives Column and Row scopes a one-argument Spacer. In a column it sets only the height, and in a
 * row only the width, so the gap always runs along the layout's main axis.
 */
package com.dev.module_file_scan.utils

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * 间距
 * @param height 间距高度
 */
@Composable
fun ColumnScope.Spacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/**
 * 间距
 * @param width 间距宽度
 */
@Composable
fun RowScope.Spacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}
