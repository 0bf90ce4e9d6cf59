/*
 * Adapts a per-item content type function to the index-based form a lazy list takes; an
 * out-of-range index throws.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import com.dev.module_file_scan.ui.file_scan.state.FilterItem

/**
 * [EditScreen] 中的[LazyRow]中[items]内的类型
 */
class EditScreenFilterContentType(
    private val contentType: (FilterItem) -> Any?,
    private val items: List<FilterItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
