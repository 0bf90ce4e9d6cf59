/*
 * Binds ResumeTemplateScreen to TemplateActivity: closing finishes the activity, and a download
 * click goes through AdUtils.checkFunction before FileDownloader fetches the file. Download
 * results are reported to a TemplateDownloadCallback built from the view model and context.
 */
package com.example.module_zqc_docx_tools

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.example.module_zqc_docx_tools.ui_composable.screen.ResumeTemplateScreen
import com.example.module_zqc_docx_tools.utils.FileDownloader
import com.example.module_zqc_docx_tools.vm.TemplateViewModel
import com.fwlst.lib_base.utils.AdUtils

internal class TemplateComposeContent(
    private val templateViewModel: TemplateViewModel,
    private val activity: TemplateActivity,
    private val context: Context
) {
    @Composable
    fun Content() {
        val model = templateViewModel
        val onCloseClick: () -> Unit = remember(activity) {
            { activity.finish() }
        }
        // Keyed on all three constructor values, so the lambda is rebuilt only when one of them
        // changes; the screen supplies url, type and name in that order.
        val onDownloadClick: (String, String, String) -> Unit = remember(activity, context, templateViewModel) {
            { url, type, name ->
                AdUtils.checkFunction(activity) {
                    downloadDocument(context, url, type, name, activity, templateViewModel)
                }
            }
        }
        ResumeTemplateScreen(
            model,
            onCloseClick,
            onDownloadClick,
        )
    }

    private fun downloadDocument(
        context: Context,
        docUrl: String,
        type: String,
        desc: String,
        activity: TemplateActivity,
        model: TemplateViewModel,
    ) {
        // The name from the screen arrives here as desc, and the activity's lifecycleScope is
        // passed as the coroutine scope for the download.
        FileDownloader.downloadFile(
            context,
            docUrl,
            type,
            desc,
            activity.lifecycleScope,
            TemplateDownloadCallback(model, context),
        )
    }
}
