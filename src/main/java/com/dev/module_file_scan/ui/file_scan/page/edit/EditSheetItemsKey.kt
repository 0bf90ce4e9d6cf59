/*
 * Maps a list index to a key by applying the key function to that item.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

internal class EditSheetItemsKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
