/*
 * A suspend function value that hides the held bottom sheet when launched and finishes once
 * sheetState.hide() has returned.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 * 在 [EditScreen]隐藏底部弹窗
 */
internal class EditScreenTopBarHideSheet(private val sheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
