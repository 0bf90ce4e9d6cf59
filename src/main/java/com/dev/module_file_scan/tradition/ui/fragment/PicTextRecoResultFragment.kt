/*
 * Displays the text recognition result and the dewarped image from the activity-scoped
 * TrTextRecognizeModel, and offers copy and save actions. Observers push the model's lines into an
 * editable text field, so the copy button copies whatever the user has since edited. The save
 * button only checks that a result exists before opening ShareRecoResultDialog. Both observers use
 * the fragment itself as lifecycle owner and are registered from initView.
 */
package com.dev.module_file_scan.tradition.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.databinding.FragmentTextRecoResultMdscanBinding
import com.dev.module_file_scan.tradition.ui.dialog.ShareRecoResultDialog
import com.dev.module_file_scan.tradition.viewmodel.TrTextRecognizeModel
import com.dorvevo.common.viewModel.BaseViewModelFragment2

class PicTextRecoResultFragment : BaseViewModelFragment2<TrTextRecognizeModel,FragmentTextRecoResultMdscanBinding>(){

    companion object{
        fun newInstance() : PicTextRecoResultFragment{
            val args = Bundle()
            val fragment = PicTextRecoResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewModel(): TrTextRecognizeModel{
        return ViewModelProvider(requireActivity())[TrTextRecognizeModel::class.java]
    }

    override fun createViewBinding(): FragmentTextRecoResultMdscanBinding{
        return FragmentTextRecoResultMdscanBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View){
        initObserver()
        initListener()
    }

    private fun initObserver(){
        // Each line's text is followed by a newline, so lines "a" and "b" give "a\nb\n". A null
        // result shows the not-found message, but an empty lines list leaves the field empty.
        model.ldaTextRecoResult.observe(this){
            if(it!=null){
                val allText = buildString {
                    it.lines.forEach {
                        append(it.text).append("\n")
                    }
                }
                binding.etTextRecoResult.setText(allText)
            }else{
                binding.etTextRecoResult.setText("未识别到文字")
            }
        }

        model.ldaEditImageState.observe(this){
            try {
                // The image is converted with asAndroidBitmap and set directly, without Glide; a
                // null state or image clears the view.
                binding.ivPicture.setImageBitmap(it?.dewarpImage?.asAndroidBitmap())
            }catch (t:Throwable){
                t.printStackTrace()
            }
        }
    }

    override fun initData(){
    }

    private fun initListener(){
        binding.tvCopy.setOnClickListener {
            // Copies the field's current contents, including user edits, not the original model
            // lines.
            ClipboardUtils.copyText(binding.etTextRecoResult.text.toString())
            ToastUtils.showShort("已复制")
        }

        binding.tvSave.setOnClickListener {
            // Only a null result is rejected; a result with no lines still opens the dialog.
            if (model.ldaTextRecoResult.value == null){
                ToastUtils.showShort("未识别到文字")
                return@setOnClickListener
            }

            // The dialog is created without arguments and shown with an empty tag.
            ShareRecoResultDialog().show(childFragmentManager,"")
        }
    }
}
