package com.dev.module_file_scan.tradition.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.tradition.ui.fragment.PicTextRecoResultFragment
import com.dev.module_file_scan.tradition.viewmodel.TrTextRecognizeModel
import java.io.File

/**
 * Saves the recognised text to a .txt file or shares it. The text is the one in the result
 * fragment's box, edits included.
 */
class ShareRecoResultDialog : DialogFragment() {

    private fun recoText(): String =
        (parentFragment as? PicTextRecoResultFragment)?.binding?.etTextRecoResult?.text?.toString()
            ?: ViewModelProvider(requireActivity())[TrTextRecognizeModel::class.java]
                .ldaTextRecoResult.value?.lines?.joinToString("") { it.text + "\n" }.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun item(text: String, onClick: () -> Unit) = root.addView(TextView(requireContext()).apply {
            this.text = text
            textSize = 16f
            gravity = Gravity.CENTER
            setPadding(48, 36, 48, 36)
            setOnClickListener { onClick() }
        })
        item("保存到本地") {
            val file = File(requireContext().getExternalFilesDir("text"), "文字识别_${System.currentTimeMillis()}.txt")
            file.writeText(recoText())
            ToastUtils.showShort("已保存：${file.absolutePath}")
            dismiss()
        }
        item("分享") {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, recoText())
            startActivity(Intent.createChooser(intent, "分享识别结果"))
            dismiss()
        }
        item("取消") { dismiss() }
        return root
    }
}
