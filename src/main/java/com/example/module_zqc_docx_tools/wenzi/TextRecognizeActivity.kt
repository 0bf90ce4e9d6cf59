/*
 * Shows one picture and starts a recognition run on it, with the page title and the action chosen
 * by the shared WhatReco.WHAT mode. The picture Uri comes from the intent extra written by start.
 * For any mode other than 3, the view model's handleImage prepares an edit state; its dewarped
 * image is shown and kept in mEditImageState for the start button. Observers are registered before
 * handleImage is called so its results reach the views. A non-null text, table or object result
 * swaps its result fragment into flContent.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dev.module_file_scan.tradition.ui.fragment.PicTableRecoResultFragment
import com.dev.module_file_scan.tradition.ui.fragment.StuffRecoResultFragment
import com.example.module_zqc_docx_tools.R
import com.example.module_zqc_docx_tools.databinding.ActivityTextRecognizeMdscanBinding
import com.dorvevo.common.utils.MyStatusBarUtils
import com.dorvevo.common.viewModel.BaseViewModelActivity2

class TextRecognizeActivity :
    BaseViewModelActivity2<TrTextRecognizeModel, ActivityTextRecognizeMdscanBinding>() {

    private var mCurUri: Uri? = null
    private var mEditImageState: EditImageState? = null

    override fun createViewModel(): TrTextRecognizeModel =
        ViewModelProvider(this).get(TrTextRecognizeModel::class.java)

    override fun createViewBinding() = ActivityTextRecognizeMdscanBinding.inflate(layoutInflater)

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#ffffff")
        // On Android 13 and later the typed getParcelableExtra overload is used, and older
        // versions fall back to the untyped one.
        mCurUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getParcelableExtra(KEY_URI, Uri::class.java)
            else intent?.getParcelableExtra(KEY_URI)
        setPageTitle()
        initObserver()
        initListener()
        // 3：拍照识物
        if (WhatReco.WHAT == 3) {
            Glide.with(this).load(mCurUri).into(binding.ivPicture)
        } else {
            // The Uri extra must be present, because the non-null assertion throws when it is
            // missing.
            model.handleImage(this, mCurUri!!.toString())
        }
    }

    private fun setPageTitle() {
        when (WhatReco.WHAT) {
            1 -> binding.tvTitle.text = "文字识别"
            2 -> binding.tvTitle.text = "表格识别"
            3 -> binding.tvTitle.text = "拍照识物"
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { finish() }

        binding.tvStartReco.setOnClickListener {
            when (WhatReco.WHAT) {
                // Modes 1 and 2 do nothing until an edit state has arrived, because run is skipped
                // while mEditImageState is null.
                1 -> mEditImageState?.run { model.recognizeText(this) }

                2 -> mEditImageState?.run {
                    model.recognizePicTable(this)
                }

                3 -> model.recoStuff(mCurUri!!)

                else -> ToastUtils.showShort("未识别到内容，请重试")
            }
        }
    }

    /**
     * 初始化观察者
     */
    private fun initObserver() {
        // 文本识别结果
        model.ldaTextRecoResult.observe(this) {
            if (it != null) {
                binding.flContent.visibility = View.VISIBLE
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.flContent, PicTextRecoResultFragment.newInstance())
                    .commit()
            } else ToastUtils.showShort("识别文字失败~")
        }
        model.ldaTableRecoResult.observe(this) {
            if (it != null) showResult(PicTableRecoResultFragment.newInstance()) else ToastUtils.showShort("识别表格失败~")
        }
        model.getLdaStuffRecoResult().observe(this) {
            if (it != null) showResult(StuffRecoResultFragment.newInstance(mCurUri!!)) else ToastUtils.showShort("识别物体失败~")
        }

        //拿edit图片资源结果
        model.ldaEditImageState.observe(this) {
            // Converting the dewarped image to an Android bitmap is guarded, so a failure is only
            // logged. A null state passes null and clears the picture.
            try {
                mEditImageState = it
                binding.ivPicture.setImageBitmap(it?.dewarpImage?.asAndroidBitmap())
            } catch (e: Throwable) {
                e.printStackTrace()
                LogUtils.d("转成bitmap出错")
            }
        }
    }

    private fun showResult(fragment: Fragment) {
        binding.flContent.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit()
    }

    companion object {
        private const val KEY_URI = "key_uri"

        @JvmStatic
        fun start(context: Context, uri: Uri) {
            val starter = Intent(context, TextRecognizeActivity::class.java)
                .putExtra(KEY_URI, uri)
            context.startActivity(starter)
        }
    }
}
