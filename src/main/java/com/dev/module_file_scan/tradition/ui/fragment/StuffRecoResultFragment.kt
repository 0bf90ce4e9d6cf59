/*
 * Shows a recognized photo alongside a list of similar items and their match percentages. The
 * photo's Uri arrives through the fragment arguments and is loaded into the image view with Glide.
 * The list data comes from the stuff recognition result LiveData of a TrTextRecognizeModel shared
 * at activity scope. The adapter must exist before the observer is registered, because the
 * observer pushes each result into it.
 */
package com.dev.module_file_scan.tradition.ui.fragment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.dev.module_file_scan.bean.SimilarItem
import com.dev.module_file_scan.databinding.FragmentStuffRecoResultMdscanBinding
import com.dev.module_file_scan.databinding.ItemStuffSimilarBinding
import com.dev.module_file_scan.tradition.viewmodel.TrTextRecognizeModel
import com.fenghuajueli.libbasecoreui.recycler.BindViewAdapterConfig
import com.fenghuajueli.libbasecoreui.recycler.ViewBindAdapter
import com.fenghuajueli.libbasecoreui.recycler.bindAdapter
import com.dorvevo.common.viewModel.BaseViewModelFragment2
import kotlinx.coroutines.launch

class StuffRecoResultFragment : BaseViewModelFragment2<TrTextRecognizeModel, FragmentStuffRecoResultMdscanBinding>() {


    private var pictureUri: Uri? = null

    /**
     * Assigned only in initAdapter; reading it before that call throws.
     */
    private lateinit var adapterSimilar: ViewBindAdapter<SimilarItem, ItemStuffSimilarBinding>

    companion object {

        private const val KEY_PICTURE = "key_picture_uri"

        // Stores the Uri under KEY_PICTURE, which initView reads back from the arguments.
        fun newInstance(uri: Uri): Fragment {
            val bundle = Bundle().apply {
                putParcelable(KEY_PICTURE, uri)
            }
            return StuffRecoResultFragment().apply {
                arguments = bundle
            }
        }

    }



    override fun createViewModel(): TrTextRecognizeModel {
        // Scoped to the activity, so this fragment gets the same model instance as any other owner
        // that uses the activity as its store.
        return ViewModelProvider(requireActivity())[TrTextRecognizeModel::class.java]
    }

    override fun createViewBinding(): FragmentStuffRecoResultMdscanBinding {
        return FragmentStuffRecoResultMdscanBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View?) {
        // The class-typed getParcelable overload exists from API 33; older versions use the
        // untyped call. The literal key equals KEY_PICTURE.
        pictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key_picture_uri", Uri::class.java)
        } else {
            arguments?.getParcelable("key_picture_uri")
        }

        // Adapter first, since the observer may deliver a result right away and writes to
        // adapterSimilar.
        initAdapter()
        initObserver()
        initListener()
        // Without a Uri argument the image view stays empty.
        pictureUri?.let {
            LogUtils.d("物体识别照片uri = $it")
            Glide.with(this).load(it).into(binding.ivPicture)
        }
    }

    override fun initData() {
    }

    private fun initListener() {
        binding.tvShare.setOnClickListener {
            lifecycleScope.launch {
                shareResult(context)
            }
        }
    }


    private fun initObserver() {
        model.getLdaStuffRecoResult().observe(this) {
            LogUtils.d("物体识别结果 it==》 $it")
            // Null results are skipped, leaving the current list in place.
            it?.let { imageRecoResult ->
                adapterSimilar.submitList(imageRecoResult.list)
            }
        }
    }


    private fun initAdapter() {
        val recyclerView = binding.rvSimilar

        val adapterConfig = BindViewAdapterConfig<SimilarItem, ItemStuffSimilarBinding>().apply {
            onBindView { holder, itemData, position ->

                holder.tvStuffName.text = itemData.tag
                // A score of 0.873 gives 87.3, and toInt truncates that to 87.
                val similar = (itemData.score * 100).toInt()
                holder.tvSimilar.text = "相似度：${similar}%"
                holder.pb.apply {
                    // With the range fixed at 0 to 100, the bar progress equals the displayed
                    // percentage.
                    max = 100
                    min = 0
                    progress = similar
                }
            }


        }

        // Sets up decoration, layout manager, adapter, header and footer on the list
        val adapter = recyclerView.bindAdapter(adapterConfig)

        adapterSimilar = adapter

    }


}
