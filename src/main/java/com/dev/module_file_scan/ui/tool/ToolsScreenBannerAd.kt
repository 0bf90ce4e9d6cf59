/*
 * Provides a composable lambda that shows a banner ad in the tools screen.
 */
package com.dev.module_file_scan.ui.tool

import androidx.compose.runtime.Composable
import com.dev.module_ui_composable.view.ad.BannerAdView

/**
 * 工具箱页面 - 广告位
 */
internal object ToolsScreenBannerAd {
    val content: @Composable () -> Unit = {
        BannerAdView()
    }
}
