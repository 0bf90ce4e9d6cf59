/*
 * Renders one entry of a filter lazy row by index. It looks up the FilterItem, shows its icon and
 * name through TextAddImage, and on click passes the item plus the current selectAll flag to
 * onFilterClick.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dev.module_file_scan.base.TextAddImage
import com.dev.module_file_scan.ui.file_scan.state.FilterItem

/**
 * [EditScreen] 中的[FilterView] 中的[LazyRow]中[items]
 */
class EditScreenFilterItem(
    private val items: List<FilterItem>,
    private val onFilterClick: (FilterItem, Boolean) -> Unit,
    private val selectAll: MutableState<Boolean>,
) : @Composable
    (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        TextAddImage(
            item.iconRes,
            item.name,
            Modifier.padding(10.dp),
            onClick = remember(onFilterClick, item) { {
                // selectAll.value is read when the click happens, not when the lambda is
                // remembered, so toggling the flag needs no new lambda.
                onFilterClick(item, selectAll.value)
            } }
        )
    }
}
