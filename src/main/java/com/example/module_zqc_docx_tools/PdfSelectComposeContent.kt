/*
 * Binds PDFSelectScreen to its activity by reading the activity's view model and turning activity
 * actions into callbacks for picking, closing, opening and sharing files.
 */
package com.example.module_zqc_docx_tools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.module_zqc_docx_tools.ui_composable.screen.PDFSelectScreen
import com.example.module_zqc_docx_tools.utils.FileUtils
import com.fwlst.lib_base.utils.AdUtils

internal class PdfSelectComposeContent(
    private val activity: PDFSelectActivity
) {
    @Composable
    fun Content() {
        val model = activity.pdfSelectViewModel
        // Each callback is remembered with the activity as its key, so recomposition reuses the
        // same lambda instances.
        val onSelectFileClick: () -> Unit = remember(activity) {
            { activity.launchPdfPicker() }
        }
        val onCloseClick: () -> Unit = remember(activity) {
            { activity.finish() }
        }
        val onOpenFileClick: (path: String) -> Unit = remember(activity) {
            { FileUtils.openFile(activity, it) }
        }
        val onShareFileClick: (path: String) -> Unit = remember(activity) {
            { path ->
                AdUtils.checkFunction(activity) {
                    FileUtils.shareFile(activity, path)
                }
            }
        }
        PDFSelectScreen(
            model,
            onSelectFileClick,
            onCloseClick,
            onOpenFileClick,
            onShareFileClick,
        )
    }
}
