package com.dev.module_file_scan.tradition.ui.fragment

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.example.module_zqc_docx_tools.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Writes the table result (a Base64 .xlsx) to the app's excel folder and shares the file.
 */
suspend fun String.buildExcel(fragment: Fragment) {
    val context = fragment.context ?: return
    val file = withContext(Dispatchers.IO) {
        runCatching {
            File(context.getExternalFilesDir("excel"), "表格识别_${System.currentTimeMillis()}.xlsx")
                .apply { writeBytes(Base64.decode(this@buildExcel, Base64.DEFAULT)) }
        }.getOrNull()
    } ?: return ToastUtils.showShort("表格识别失败，请重试")
    FileUtils.shareFile(context, file.absolutePath)
}

/**
 * Shares the similar items of the object recognition as text.
 */
fun StuffRecoResultFragment.shareResult(context: Context?) {
    val list = model.getLdaStuffRecoResult().value?.list
    if (context == null || list.isNullOrEmpty()) return ToastUtils.showShort("未识别到物体")
    val text = list.joinToString("\n") { "${it.tag} 相似度：${(it.score * 100).toInt()}%" }
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, "分享识别结果"))
}
