/*
 * Filters one page or every page of the view model's list, always starting from each page's
 * dewarpImage. Because of this, a new filter replaces the previous one rather than stacking on it.
 * The rebuilt list is assigned back to the view model state, and then a single empty string is
 * emitted.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.runtime.toMutableStateList

import com.blankj.utilcode.util.LogUtils
import com.dev.module_file_scan.base.apply
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_file_scan.ui.file_scan.state.FilterItem

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.applyFilterCollect(
    filterItem: FilterItem,
    applyAll: Boolean,
    currentPage: Int,
    editViewModel: EditViewModel,
) {
    LogUtils.d("applyFilter: 滤镜$filterItem")
    if (!applyAll) {
        // An out-of-range page leaves the list untouched, but the empty string is still emitted.
        if (currentPage >= 0 && currentPage < editViewModel.editImageListState.size) {
            val list = editViewModel.editImageListState.toMutableStateList()
            val dewarpImage = list[currentPage].dewarpImage
            list[currentPage] = list[currentPage].copy(
                filteredImage = filterItem.apply(dewarpImage),
            )
            editViewModel.editImageListState = list
        }
    } else {
        editViewModel.editImageListState = editViewModel.editImageListState.map {
            it.copy(
                filteredImage = filterItem.apply(it.dewarpImage)
            )
        }
    }
    emit("")
}
