/*
 * Returns null for every item, which gives items no specific content type.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

/**
 * [EditScreen] 中的[LazyRow]中[items]内默认的contentType
 */
object EditScreenFilterNoKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return null
    }
}
