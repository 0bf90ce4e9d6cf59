/*
 * Turns DownloadCallback events into TemplateViewModel state. While downloading, progress holds
 * the percent. On success or failure it goes back to null, which re-enables the screen's download
 * buttons, and a toast shows the file name or the error.
 */
package com.example.module_zqc_docx_tools

import android.content.Context
import com.example.module_zqc_docx_tools.utils.DownloadCallback
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.example.module_zqc_docx_tools.vm.TemplateViewModel
import java.io.File

internal class TemplateDownloadCallback(
    private val model: TemplateViewModel,
    private val context: Context,
) : DownloadCallback {
    override fun onProgress(percent: Int) {
        model.progress = percent
    }

    override fun onSuccess(file: File) {
        model.progress = null
        model.downloadedPath = file.absolutePath
        ToastUtils.showShortToast(context, "下载成功：${file.name}")
    }

    override fun onFailure(message: String) {
        model.progress = null
        ToastUtils.showShortToast(context, "下载失败：$message")
    }
}
