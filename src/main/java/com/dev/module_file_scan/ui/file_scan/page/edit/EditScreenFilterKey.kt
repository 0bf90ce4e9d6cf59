/*
 * Turns a per-item key function into the index-based key lambda a lazy list takes, reading
 * items[index] on each call.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import com.dev.module_file_scan.ui.file_scan.state.FilterItem

/**
 * [EditScreen] 中的[LazyRow]中[items]内的key
 */
class EditScreenFilterKey(
    private val key: (FilterItem) -> Any,
    private val items: List<FilterItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
