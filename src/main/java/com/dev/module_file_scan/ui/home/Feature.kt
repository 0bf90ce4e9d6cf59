package com.dev.module_file_scan.ui.home

import android.content.Context
import androidx.navigation.NavHostController

/**
 * @property cover 图片资源
 * @property title 标题
 * @property isRecommendation 是否推荐
 * @property needPurchase 是否需要购买
 * @property action 入口点击事件
 */
data class Feature(
    val cover: Int,
    val title: String,
    val isRecommendation: Boolean = false,
    val needPurchase: Boolean = false,
    val action: (context: Context, navHostController: NavHostController) -> Unit = { _, _ ->
    }
)
