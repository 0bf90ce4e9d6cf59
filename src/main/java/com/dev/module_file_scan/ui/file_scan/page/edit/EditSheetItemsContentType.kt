/*
 * Maps an index to a content type by looking up that item and applying contentType to it.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

internal class EditSheetItemsContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
