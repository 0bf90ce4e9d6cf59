/*
 * A fixed set of five page filters, each with a shown label and the same icon resource. toString
 * returns the label, so a filter prints as its text.
 */
package com.dev.module_file_scan.ui.file_scan.state

import androidx.annotation.DrawableRes
import com.dev.module_file_scan.R

/** The page filters; the label is the text shown. */
sealed class FilterItem(val name: String, @DrawableRes val iconRes: Int) {
    object Original : FilterItem("原图", R.mipmap.module_file_scan_icon_lj_wjsm)
    object Brighten : FilterItem("增亮", R.mipmap.module_file_scan_icon_lj_wjsm)
    object Sharpen : FilterItem("锐化", R.mipmap.module_file_scan_icon_lj_wjsm)
    object BlackAndWhite : FilterItem("黑白", R.mipmap.module_file_scan_icon_lj_wjsm)
    object Gray : FilterItem("灰度", R.mipmap.module_file_scan_icon_lj_wjsm)

    override fun toString() = name
}
