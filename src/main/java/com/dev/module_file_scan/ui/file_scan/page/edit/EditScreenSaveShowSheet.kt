/*
 * A suspend function value that opens the held bottom sheet when launched and finishes once
 * sheetState.show() has returned.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 * 在 [EditScreen]页面显示底部弹窗
 */
internal class EditScreenSaveShowSheet(private val sheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
