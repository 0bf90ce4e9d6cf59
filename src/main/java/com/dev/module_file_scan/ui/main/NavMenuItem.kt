package com.dev.module_file_scan.ui.main

import androidx.annotation.DrawableRes

/**
 * Bottom navigation tabs. An item shows [iconVector] tinted, or else [icons] (first when selected,
 * second otherwise).
 */
sealed class NavMenuItem(
    val route: String,
    val title: String,
    @DrawableRes val iconVector: Int? = null,
    val icons: Pair<Int, Int>? = null
) {
    object Home : NavMenuItem("module_file_scan/HOME", "首页", android.R.drawable.ic_menu_camera)

    object Documents : NavMenuItem("module_file_scan/DOCUMENTS", "文档", android.R.drawable.ic_menu_agenda)

    object Mine : NavMenuItem("module_file_scan/MINE", "我的", android.R.drawable.ic_menu_myplaces)
}
