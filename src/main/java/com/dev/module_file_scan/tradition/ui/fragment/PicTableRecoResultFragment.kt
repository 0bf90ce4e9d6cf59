/*
 * Shows the dewarped image held by the activity-scoped TrTextRecognizeModel and lets the user
 * export the table recognition result. Because the view model comes from the activity, this
 * fragment reads state that other screens in the same activity have set. initView registers the
 * image observer and the share-button listener. The button reads ldaTableRecoResult only when it
 * is clicked, not through an observer.
 */
package com.dev.module_file_scan.tradition.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dev.module_file_scan.databinding.FragmentPicTableRecoResultMdscanBinding
import com.dev.module_file_scan.tradition.viewmodel.TrTextRecognizeModel
import com.dev.module_file_scan.utils.toBitmap
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import kotlinx.coroutines.launch

class PicTableRecoResultFragment : BaseViewModelFragment2<TrTextRecognizeModel,FragmentPicTableRecoResultMdscanBinding>(){

    companion object{
        fun newInstance() : Fragment{
            val args = Bundle()
            val fragment = PicTableRecoResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the activity so recognition results are shared with sibling fragments instead of
     * being created per fragment.
     */
    override fun createViewModel(): TrTextRecognizeModel{
        return ViewModelProvider(requireActivity())[TrTextRecognizeModel::class.java]
    }

    override fun createViewBinding(): FragmentPicTableRecoResultMdscanBinding{
        return FragmentPicTableRecoResultMdscanBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View){
        initObserver()
        initListener()
    }

    private fun initObserver(){
        // The try catches only what is thrown synchronously here, such as by toBitmap or
        // requireContext; a null state or image hands null to Glide.
        model.ldaEditImageState.observe(this){
            try {
                Glide.with(requireContext())
                    .load(it?.dewarpImage?.toBitmap())
                    .into(binding.ivPicture)
            }catch (t:Throwable){
                t.printStackTrace()
            }
        }
    }

    override fun initData(){
    }

    private fun initListener(){
        binding.ivShareExcel.setOnClickListener {
            // A missing result or a null excel field ends the click silently; a present but blank
            // string shows the failure toast instead.
            val tableRecoResult = model.ldaTableRecoResult.value
                ?.excel ?: return@setOnClickListener
            if(tableRecoResult.isNullOrBlank()){
                ToastUtils.showShort("表格识别失败，请重试")
                return@setOnClickListener
            }
            // Launched in lifecycleScope, so the export is cancelled when the fragment's lifecycle
            // ends.
            lifecycleScope.launch {
                tableRecoResult.buildExcel(this@PicTableRecoResultFragment)
            }
        }
    }
}
