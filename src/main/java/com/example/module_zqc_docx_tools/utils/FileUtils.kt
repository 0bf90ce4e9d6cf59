package com.example.module_zqc_docx_tools.utils

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens or shares an app file through the app's FileProvider.
 */
object FileUtils {
    private fun intentFor(context: Context, action: String, path: String): Intent {
        val file = File(path)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
        return Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).apply {
            // SEND carries the file as EXTRA_STREAM, while VIEW carries it as the intent data.
            // Both set the type.
            if (action == Intent.ACTION_SEND) setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            else setDataAndType(uri, type)
        }
    }

    fun openFile(context: Context, path: String) {
        context.startActivity(Intent.createChooser(intentFor(context, Intent.ACTION_VIEW, path), "打开文件"))
    }

    fun shareFile(context: Context, path: String) {
        context.startActivity(Intent.createChooser(intentFor(context, Intent.ACTION_SEND, path), "分享文件"))
    }
}
