/*
 * Route patterns for the conversion description and history pages; braced segments are navigation
 * arguments.
 */
package com.dev.module_file_scan.ui.file_convert

/**
 * 文档转换的路由：介绍页与历史记录页
 */
sealed class FileConvertRoute(val route: String) {
    object DescScreen : FileConvertRoute("desc/{oriFormat}/{destFormat}/{event}")

    object HistoryScreen : FileConvertRoute("history/{oriFormat}/{destFormat}")
}
