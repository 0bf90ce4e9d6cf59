/*
 * A function object that ignores its argument and always returns null.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

// Default content type for the sheet's items: none
internal object EditSheetItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
