/*
 * A composable invoked per index inside a lazy item scope. It casts the item to EditImageState, so
 * every item must be one, and passes it to ShareItem together with the shared unselected-list
 * state.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dev.module_file_scan.ui.file_scan.state.EditImageState

// Renders one sheet item as a ShareItem
internal class EditSheetItemsContent(
    private val items: List<Any>,
    private val unSelectEditState: MutableState<List<EditImageState>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val editImageState = items[index] as EditImageState
        ShareItem(editImageState, unSelectEditState)
    }
}
